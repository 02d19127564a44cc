package activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Where a screen sends an Intent whose result it waits for: the launcher a fragment or activity
 * registered for it (launch(intent)).
 */
typealias IntentSink = ActivityResultLauncher<Intent>
