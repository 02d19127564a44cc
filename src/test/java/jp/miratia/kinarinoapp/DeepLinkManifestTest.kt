/*
 * Asks the package manager which of the app's activities accept a browsable VIEW intent for a URL
 * on the web_host2 host. Paths under /applaunch/ must resolve to the launcher activity alone, and
 * the same page path without that prefix to no activity.
 */
package jp.miratia.kinarinoapp

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkManifestTest {

    private fun resolve(url: String): List<String> {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
    }

    @Test
    fun appLaunchLinksOpenTheLauncherAndOtherPagesDoNot() {
        val host = RuntimeEnvironment.getApplication().getString(R.string.web_host2)
        assertEquals(
            listOf("jp.miratia.kinarinoapp.view.launcher.LauncherActivity"),
            resolve("https://$host/applaunch/presses/12"),
        )
        assertEquals(emptyList<String>(), resolve("https://$host/presses/12"))
    }
}
