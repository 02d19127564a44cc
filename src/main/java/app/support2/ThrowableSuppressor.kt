/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed when the runtime
 * SDK level is 19 or higher and defers to the platform superclass otherwise.
 */
package app.support2

import app.platform.PlatformThrowableSupport

abstract class ThrowableSuppressor : PlatformThrowableSupport() {

    private fun isSdkAtLeast(sdkInt: Int): Boolean {
        val actual = SdkVersion.sdkInt
        // An unknown version counts as new enough, so addSuppressed is called directly. For
        // example, SDK 18 returns false, while 19 or null returns true.
        return actual == null || actual >= sdkInt
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive.
    private object SdkVersion {
        val sdkInt: Int? = run {
            try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val field = buildClass.getField("SDK_INT")
                val value = field.get(null)
                if (value is Int) value else null
            } catch (throwable: Throwable) {
                null
            }
        }.takeIf { it != null && it > 0 }
    }
}
