package jp.miratia.kinarinoapp.service.webapi

import U6.f_2
import app.logging.AppLog

/**
 * Gets transport and parsing failures. A null tag prints as "null".
 */
internal class ErrorLogger(private val tag: String?) : f_2<Throwable> {
  override fun a(throwable: Throwable) {
    AppLog.broadcaster.debug("$tag AdTracking Failed!!")

    AppLog.broadcaster.debug(throwable.localizedMessage)
    AppLog.broadcaster.debugThrowable(throwable.fillInStackTrace())
  }
}
