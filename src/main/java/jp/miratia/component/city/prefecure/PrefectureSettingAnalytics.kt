/*
 * Sends analytics for the prefecture setting screen through the shared catalyst tracker: a state
 * event when the screen is shown and an action event carrying the name of the tapped prefecture.
 */
package jp.miratia.component.city.prefecure

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.city.Prefecture

class PrefectureSettingAnalytics {

  /**
   * Used both as the state event's name and as the action event's action_page.
   */
  private val pageName: String = "地域設定_都道府県"

  fun trackPrefectureSelected(prefecture: Prefecture) {
    CatalystHolder
      .catalyst
      .track(
        AnalyticsInputImpl.Action(
          "地域設定_都道府県_都道府県選択",
          mapOf(
            "action_page" to pageName,
            "tap_area" to prefecture.name
          )
        )
      )
  }

  fun trackScreenView() {
    CatalystHolder
      .catalyst
      .track(
        AnalyticsInputImpl.State(
          pageName,
          mapOf(
            "page_group" to "天気",
            "page_group_detail" to pageName
          )
        )
      )
  }
}
