/*
 * Singleton tracker that sends analytics states and actions to an Adobe tracker and to Firebase.
 * init supplies the Adobe tracker and the preferences provider. Each State or Action goes to Adobe
 * and to the log merged with common user and app parameters, while Firebase gets the input's own
 * data. Tracking a state also records its key in currentKey.
 */
package jp.miratia.kinarinoapp.service.analytics

import catalyst.Analytics
import catalyst.CatalystInput
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.firebaseanalytics.CatalystParametersDTO
import jp.miratia.repository.user.UserPreferenceAccessor
import app.logging.AppLog
import app.prefs2.SharedPreferencesProvider
import user.UserRepository
import app.common.WeatherAddressStore

object Catalyst : Analytics {
  private val userRepository: UserRepository by lazy {
    UserRepository(UserPreferenceAccessor())
  }

  private val weatherForecastRepository: WeatherAddressStore by lazy {
    WeatherAddressStore()
  }
  /**
   * Set only by init. If track sees a State or Action before init while enabled, reading these
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var adobeAnalytics: AdobeTracker
  private lateinit var sharedPreferencesHolder: SharedPreferencesProvider
  /**
   * Key of the last tracked state. It is empty until a state has been tracked. Callers read it as
   * a property or through getCurrentKey(); the getter's JVM name keeps the two apart.
   */
  @get:JvmName("currentKey")
  var currentKey: String = ""
    private set

  /**
   * Sent as push_enabled in every merged payload. It is false until setPushEnabled is called.
   */
  private var pushEnabled = false

  fun getCurrentKey() = currentKey

  /**
   * A null DTO is ignored and nothing is sent.
   */
  fun trackAction(catalyst: CatalystTrackActionDTO?) {
    catalyst?.run {
      track(AnalyticsInputImpl.Action(trackAction, parameters))
    }
  }

  fun trackState(catalyst: CatalystTrackStateDTO) {
    track(AnalyticsInputImpl.State(catalyst.trackState, catalyst.parameters))
  }

  /**
   * When false, track returns before Adobe, the log and Firebase, and currentKey is not updated.
   */
  private var enabled = true

  fun setPushEnabled(value: Boolean) {
    pushEnabled = value
  }

  fun setEnabled(value: Boolean) {
    enabled = value
  }

  fun init(
      adobeMobileAnalytics: AdobeTracker,
      sharedPreferencesHolder: SharedPreferencesProvider
  ) {
    this@Catalyst.adobeAnalytics = adobeMobileAnalytics
    this@Catalyst.sharedPreferencesHolder = sharedPreferencesHolder
  }

  private fun logPayload(type: String, key: String, data: Map<String, Any?>) {
    val dataLogs = data
        .map {
          "${it.key}: ${it.value}"
        }
        .joinToString("\n")

    AppLog.log(
        """
type: $type
key: $key
data: $dataLogs
        """
    )
  }

  /**
   * Works on a copy, so the caller's map is untouched, and the common keys overwrite any the
   * caller set. paging is filled in only when missing or null: {paging=3} keeps 3, {} gets 1.
   */
  private fun withCommonParams(data: Map<String, Any?>): Map<String, Any?> {
    val modifiableData = data.toMutableMap()
    modifiableData["login"] = if (sharedPreferencesHolder.userSharedPreferences.isLoggedIn()) "ログイン" else "ゲスト"
    modifiableData["member_id"] = userRepository.getUserId()
    modifiableData["member_rank"] = sharedPreferencesHolder.userSharedPreferences.userRank
    modifiableData["install_id"] = sharedPreferencesHolder.userSharedPreferences.decryptInstallId()
    modifiableData["display_format"] = "native app"
    modifiableData["push_enabled"] = pushEnabled
    modifiableData["weather_forecast_address"] = weatherForecastRepository.getAddress()

    if (modifiableData["paging"] == null) {
      modifiableData["paging"] = 1
    }

    return modifiableData
  }

  // The form the event screens and the ad page-view sender call.
  fun send(input: CatalystInput) = track(input)

  override fun track(input: CatalystInput) {
    if (!enabled) {
      return
    }
    // Any other input type makes no Adobe call and leaves currentKey unchanged.
    when (input) {
      is AnalyticsInputImpl.State -> {
        currentKey = input.state
        val data = withCommonParams(input.data)
        adobeAnalytics.trackState(input.state, data)
        logPayload("state", input.state, data)
      }
      is AnalyticsInputImpl.Action -> {
        val data = withCommonParams(input.data)
        adobeAnalytics.trackAction(input.action, data)
        logPayload("action", input.action, data)
      }
    }

    // Firebase gets the state or action name with the input's raw data and none of the common
    // parameters. Other input types send an empty name and an empty map. Any exception here is
    // swallowed.
    try {
      val type: String
      val parameters: Map<String, Any>

      if (input is AnalyticsInputImpl.State) {
        (input.state to input.data).run {
          type = first
          parameters = second
        }
      } else if (input is AnalyticsInputImpl.Action) {
        (input.action to input.data).run {
          type = first
          parameters = second
        }
      } else {
        ("" to emptyMap<String, Any>()).run {
          type = first
          parameters = second
        }
      }

      FirebaseAnalyticsHolder.logEvent(CatalystParametersDTO(type, parameters))
    } catch (e: Exception) {
      // NOP
    }
  }
}
