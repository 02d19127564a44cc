/*
 * Gives overridable hooks for attaching a suppressed exception and for creating a random
 * generator, looking up Throwable's suppression methods once by reflection.
 */
package app.platform

import java.lang.reflect.Method
import kotlin.random.Random

abstract class PlatformThrowableSupport {

  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // When addSuppressed was not found, the call is skipped and the exception is dropped silently.
    SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  // Looked up by reflection; a method that is not found stays null.
  private object SuppressionMethods {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
      getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
    }
  }

  open fun createRandom(): Random = StandardRandom()
}
