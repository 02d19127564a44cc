/*
 * Runs the app in Robolectric against a StubServer over stubs/server/data, one screen after
 * another. It builds each activity from the intent the last one started, lets the main looper run,
 * and declines any permission request. While a screen starts nothing, it applies the queued tap
 * ids. The loop ends when a screen starts nothing that has a component, or at the eighth screen.
 * The last screen's shown texts are then printed and its drawing is saved as a PNG under target.
 */
package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StubServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README "Starting the app"): runs the app in Robolectric against the stub
 * server. Not a test; surefire runs it only when named: mvn -q test -Dtest=AppStart
 * -Dstart.deeplink=URL opens a deep link instead of the launcher intent; -Dstart.taps=ID,ID,...
 * taps the views with those id names, in order, wherever a screen waits for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStart {
    @Test
    fun start() {
        // use closes the stub server when the run ends, including on the early return below.
        StubServer(Paths.get("stubs/server/data").toAbsolutePath()).use { server ->
            val app = AppSetup.start(server)
            println("server: ${server.baseUrl()}, host setting: " +
                app.getSharedPreferences("DeveloperTool", 0).getString(PreferenceKeys.HostName.key, null))

            // The launcher is looked up by name, so this class still compiles when that activity
            // is left out of the build. The early return then ends the run without failing it.
            val launcher = try {
                Class.forName("jp.miratia.kinarinoapp.view.launcher.LauncherActivity")
            } catch (e: ClassNotFoundException) {
                println("LauncherActivity is not in the build yet (build/excluded.txt); nothing to start")
                return
            }
            val deepLink = System.getProperty("start.deeplink")
            // setClassName below applies to either branch, so a deep link is also sent to the
            // launcher activity.
            var intent = if (deepLink.isNullOrBlank()) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse(deepLink))
            }.setClassName(app, launcher.name)

            // An unset start.taps gives an empty string. split turns it into one blank entry,
            // which the filter drops, so the queue starts empty.
            val taps = ArrayDeque(System.getProperty("start.taps").orEmpty().split(',').filter { it.isNotBlank() })
            var screens = 1
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                println("start: ${cls.name}")
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                settle()
                // nextStartedActivity takes the intent off the shadow's queue, so each started
                // intent is handled once.
                var next = answerPermissions(activity, shadowOf(activity).nextStartedActivity)
                while (next == null && taps.isNotEmpty()) {
                    val name = taps.removeFirst()
                    println("tap: $name")
                    // When no view is found, ?. skips the tap, but the name is still removed from
                    // the queue.
                    activity.findViewById<View>(activity.resources.getIdentifier(name, "id", app.packageName))?.performClick()
                    settle()
                    next = answerPermissions(activity, shadowOf(activity).nextStartedActivity)
                }
                // The loop stops on an intent with no component, such as an implicit one leaving
                // the app, or at MAX_SCREENS. screens++ compares before it increments: starting
                // from 1, the eighth screen built compares 8 == 8 and stops.
                if (next?.component == null || screens++ == MAX_SCREENS) {
                    next?.let { println("leaves the app: $it") }
                    show(activity)
                    break
                }
                intent = next
            }
        }
    }

    /** The system's permission dialog: the user declines it, and the screen gets the answer. */
    private fun answerPermissions(activity: Activity, next: Intent?): Intent? {
        // Only a request-permissions intent is handled here. Any other intent, or null, is passed
        // back unchanged.
        if (next?.action != "android.content.pm.action.REQUEST_PERMISSIONS") return next
        val request = shadowOf(activity).lastRequestedPermission
        println("permission asked, declined: ${request.requestedPermissions.joinToString()}")
        // Every requested permission is answered PERMISSION_DENIED, in the order it was asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle()
        // The screen may start another activity after the denial, and that becomes the next
        // intent.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Runs twenty rounds of 250 ms looper time plus a 50 ms sleep. That gives five seconds of
     * posted work and about one second of wall time for replies to come in.
     */
    private fun settle() {
        // Network replies arrive on OkHttp's threads; the main looper runs what they post.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects, when the
        // root has no width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Unlike AppSetup.texts, this leaves out hidden views and blank texts, so only what is on
     * screen is printed.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val MAX_SCREENS = 8
    }
}
