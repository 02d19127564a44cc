/*
 * Sends analytics for the notification settings screen through the shared CatalystHolder.catalyst
 * tracker. Each public method builds either an Action or a State input from a fixed event name and
 * a map of key/value pairs. Most events report the actionPage given at construction, either as
 * action_page or, for page views, as the state name. Nothing is returned, and no result of the
 * send is checked.
 */
package jp.miratia.component.settingnotification

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl

/**
 * 通知設定アナリティクス送信専用クラス
 */
class PushSettingAnalytics(private val actionPage: String) {

    /**
     * associate turns the vararg pairs into a map; if a key repeats, the last value wins.
     */
    private fun trackAction(action: String, vararg pairs: Pair<String, Any>) {
        CatalystHolder.catalyst.track(AnalyticsInputImpl.Action(action, pairs.associate { it }))
    }

    private fun trackState(state: String, vararg pairs: Pair<String, Any>) {
        CatalystHolder.catalyst.track(AnalyticsInputImpl.State(state, pairs.associate { it }))
    }

    /**
     * tapArea is appended after an underscore to the fixed tap_area prefix, so a tapArea of "X"
     * yields the prefix followed by "_X"; the evening method below works the same way.
     */
    fun trackWeatherMorningTap(tapArea: String) {
        trackAction(
            action = "マイページ_天気予報朝配信プッシュ設定",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_天気予報朝配信プッシュ設定_$tapArea"
            )
        )
    }

    fun trackWeatherEveningTap(tapArea: String) {
        trackAction(
            action = "マイページ_天気予報夜配信プッシュ設定",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_天気予報夜配信プッシュ設定_$tapArea"
            )
        )
    }

    /**
     * Unlike the other actions, action_page here is a fixed string rather than the constructor's
     * actionPage, so it is the same whichever page created this object.
     */
    fun trackPushSettingsTap() {
        trackAction(
            action = "マイページ_プッシュ通知設定",
            pairs = arrayOf(
                "action_page" to "マイページ_プッシュ通知の設定",
                "tap_area" to "マイページ_プッシュ通知設定"
            )
        )
    }

    /**
     * For a screen view, actionPage itself is the state name, grouped under a fixed page_group.
     */
    fun trackPageView() {
        trackState(
            state = actionPage,
            pairs = arrayOf(
                "page_group" to "マイページ"
            )
        )
    }

    /** 通知設定変更 */
    fun trackPushSettingChanged(isEnabled: Boolean) {
        // push_message carries the Boolean value itself, not a text label like the toggle methods
        // below.
        trackAction(
            action = "プッシュ設定変更",
            pairs = arrayOf(
                "action_page" to actionPage,
                "push_message" to isEnabled
            )
        )
    }

    /**
     * The tap_area suffix is 設定オン when isEnabled is true and 設定オフ otherwise. The article,
     * cold-difference and weather toggle methods follow the same pattern, each with its own
     * prefix.
     */
    fun trackItemPushTap(isEnabled: Boolean) {
        trackAction(
            action = "マイページ_アイテムプッシュ設定_トグルボタンタップ",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_アイテムプッシュ設定_${if (isEnabled) "設定オン" else "設定オフ"}"
            )
        )
    }

    fun trackArticlePushTap(isEnabled: Boolean) {
        trackAction(
            action = "マイページ_記事プッシュ設定_トグルボタンタップ",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_記事プッシュ設定_${if (isEnabled) "設定オン" else "設定オフ"}"
            )
        )
    }

    fun trackColdDiffPushTap(isEnabled: Boolean) {
        trackAction(
            action = "マイページ_寒暖差プッシュ設定_トグルボタンタップ",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_寒暖差プッシュ設定_${if (isEnabled) "設定オン" else "設定オフ"}"
            )
        )
    }

    fun trackWeatherPushTap(isEnabled: Boolean) {
        trackAction(
            action = "マイページ_天気予報プッシュ設定_トグルボタンタップ",
            pairs = arrayOf(
                "action_page" to actionPage,
                "tap_area" to "マイページ_天気予報プッシュ設定_${if (isEnabled) "設定オン" else "設定オフ"}"
            )
        )
    }
}
