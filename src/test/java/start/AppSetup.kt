package start

import android.app.Application
import java.nio.file.Files
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * What a run of the app needs before its Application starts (tests and classes using it run with
 * @LazyApplication(ON)): the key store stand-in, and the developer tool's host name pointed at the
 * stub server, written into the preferences file the app will read. On a device Crashlytics hands an
 * uncaught error on to the runtime's own handler; the test JVM has none, and Crashlytics then calls
 * System.exit, so a handler that prints the error stands in for it.
 */
object AppSetup {
    fun start(server: StubServer = StubServer.shared()): Application {
        AndroidKeyStoreStandIn.install()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}") }
        }
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(R::class.java.`package`!!.name + "-dataDir")
        val file = dataDir.resolve("shared_prefs/DeveloperTool.xml")
        Files.createDirectories(file.parent)
        Files.writeString(
            file,
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"${PreferenceKeys.HostName.key}\">${server.baseUrl()}</string></map>\n",
        )
        return RuntimeEnvironment.getApplication()
    }
}
