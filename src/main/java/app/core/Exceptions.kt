package app.core

import app.platform.ThrowableSupport
import java.io.PrintWriter
import java.io.StringWriter

public fun Throwable.addSuppressed(exception: Throwable) {
    // An exception is never added as suppressed to itself; only a distinct exception reaches the
    // platform call.
    if (this !== exception) {
        ThrowableSupport.instance.addSuppressed(this, exception)
    }
}

/**
 * Returns a detailed string representation of this [Throwable], with the stack traces of its suppressed exceptions and causes included.
 */
public fun Throwable.stackTraceToString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // Flush first, or text still buffered in the PrintWriter would be missing.
    printWriter.flush()
    return writer.toString()
}
