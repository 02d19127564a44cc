package app.navigation.destination

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.miratia.dto.pocket.PocketListItemDTO

/**
 * Where the pocket grid leads: a pocket's detail screen, or pocket creation started through the
 * host's result launcher.
 */
sealed class MyPocketNavigation {
    data class PocketDetailNavigation(val pocketListItemDTO: PocketListItemDTO) : MyPocketNavigation()
    data class CreateNavigation(val launcher: ActivityResultLauncher<Intent>) : MyPocketNavigation()
}
