package app.navigation.destination

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.miratia.dto.pocket.PocketListItemDTO

/**
 * Where the my pocket list sends the user; MyPocketNavigator opens each one.
 */
sealed class MyPocketNavigation {
    data class OpenPocket(val pocketListItemDTO: PocketListItemDTO) : MyPocketNavigation()

    // The creation screen's result returns through the host's launcher.
    data class CreatePocket(val launcher: ActivityResultLauncher<Intent>) : MyPocketNavigation()
}
