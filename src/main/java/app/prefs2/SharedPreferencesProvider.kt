/*
 * Holds one app-wide instance of each preferences wrapper, all created together by init from a
 * single Context. The properties are lateinit, so init must run before any of them is read;
 * otherwise access throws UninitializedPropertyAccessException. Calling init again replaces every
 * instance with a fresh one that rereads its store.
 */
package app.prefs2

import android.content.Context

object SharedPreferencesProvider {

  lateinit var userSharedPreferences: UserSharedPreferences
    private set
  lateinit var launchServiceSharedPreferences: LaunchServiceCache
  lateinit var searchHistorySharedPreferences: SearchHistorySharedPreferences
    private set
  lateinit var pushNotificationSharedPreferences: PushNotificationPrefs
    private set
  lateinit var appReviewDialogSharedPreferences: AppReviewDialogSharedPreferences
    private set
  lateinit var weatherForecastSharedPreferences: WeatherForecastSharedPreferences
    private set
  lateinit var itemTabsSharedPreferences: ItemTabsSharedPreferences
    private set
  lateinit var promotionModalSharedPreferences: PromotionModalPrefs
    private set
  lateinit var proxyUserSettingSharedPreferences: ProxyUserPrefs
    private set

  /**
   * Builds the wrappers in a fixed order, and each constructor opens its own store;
   * UserSharedPreferences may encrypt a stored install ID during this call.
   */
  fun init(context: Context) {
    userSharedPreferences = UserSharedPreferences(context)
    launchServiceSharedPreferences = LaunchServiceCache(context)
    searchHistorySharedPreferences = SearchHistorySharedPreferences(context)
    pushNotificationSharedPreferences = PushNotificationPrefs(context)
    appReviewDialogSharedPreferences = AppReviewDialogSharedPreferences(context)
    weatherForecastSharedPreferences = WeatherForecastSharedPreferences(context)
    itemTabsSharedPreferences = ItemTabsSharedPreferences(context)
    promotionModalSharedPreferences = PromotionModalPrefs(context)
    proxyUserSettingSharedPreferences = ProxyUserPrefs(context)
  }
}
