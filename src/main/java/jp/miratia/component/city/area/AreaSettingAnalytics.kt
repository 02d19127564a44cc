/*
 * Sends analytics for the area-choosing screen through the shared catalyst tracker: one page-view
 * state and two kinds of tap actions. The first two methods use the fixed page name, and the last
 * tracks only when the city carries its own catalyst action and parameters.
 */
package jp.miratia.component.city.area

import catalyst.CatalystHolder
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.city.Area
import jp.miratia.dto.city.CityDTO

/**
 * 新しい地域を選ぶモーダルの Analytics
 */
class AreaSettingAnalytics {

    private val pageName = "地域設定_地方_選択"

    fun trackPageView() {
        val page = AnalyticsInputImpl.State(
            state = pageName,
            data = mapOf(
                "page_group" to "天気",
                "page_group_detail" to pageName,
            )
        )
        CatalystHolder.catalyst.track(page)
    }

    fun trackAreaSelection(area: Area) {
        val params = mapOf(
            "action_page" to pageName,
            "tap_area" to area.name
        )
        val input = AnalyticsInputImpl.Action(
            action = "地域設定_地方_現在地/地方選択",
            data = params
        )
        CatalystHolder.catalyst.track(input)
    }

    fun trackCatalystAction(city: CityDTO) {
        // Cities without catalyst data send nothing.
        city.catalyst?.let {
            val input = AnalyticsInputImpl.Action(
                action = it.trackAction,
                data = it.parameters
            )
            CatalystHolder.catalyst.track(input)
        }
    }
}
