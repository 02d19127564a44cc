package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Installed by surefire in each test JVM before its first test (pom.xml, listener). On a device
 * Crashlytics hands an uncaught error on to the runtime's own handler; the test JVM has none, and
 * Crashlytics then calls System.exit, so a handler that prints the error stands in for it. The app's
 * own threads (analytics among them) may throw as soon as the Application starts, whether or not the
 * test goes through [AppSetup.start].
 */
class UncaughtErrorPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}") }
    }
}
