/*
 * Logs a failed ad-tracking request at debug level: the tag, the throwable's message and its
 * stack.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.functions.Consumer
import app.logging.AppLog

internal class ErrorLogger(private val tag: String?) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    AppLog.debug("$tag AdTracking Failed!!")

    AppLog.debug(throwable.localizedMessage)
    AppLog.debugThrowable(throwable)
  }
}
