/*
 * Keeps the Play services advertising ID info in a process-wide singleton, read through getAdInfo
 * and written through setAdInfo. initialize fetches the info in the background and stores it on
 * success, and the four caught failure types are only logged.
 */
package jp.miratia.kinarinoapp.service.analytics

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.AppLog

object AdvertisingIdClientHolder {
  private var adInfo: AdvertisingIdClient.Info? = null

  fun getAdInfo() = adInfo

  fun initialize(context: Context) {
    // On API level R nothing is fetched, so the stored value stays as it was.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
      return
    }
    
    // initialize returns before the fetch finishes, so an immediate getAdInfo may still return
    // null.
    GlobalScope.launch(Dispatchers.IO) {
      try {
        setAdInfo(AdvertisingIdClient.getAdvertisingIdInfo(context))
      } catch (e: IOException) {
        AppLog.error("IOException: $e")
      } catch (e: IllegalStateException) {
        AppLog.error("IllegalStateException: $e")
      } catch (e: GooglePlayServicesNotAvailableException) {
        AppLog.error("GooglePlayServicesNotAvailableException: $e")
      } catch (e: GooglePlayServicesRepairableException) {
        AppLog.error("GooglePlayServicesRepairableException: $e")
      }
    }
  }

  fun setAdInfo(adInfo: AdvertisingIdClient.Info?) {
    this.adInfo = adInfo
  }
}
