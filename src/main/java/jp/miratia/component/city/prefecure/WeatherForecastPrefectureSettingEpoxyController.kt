/*
 * Builds one list row per prefecture of the given area, and wires each row to the selection
 * listener.
 */
package jp.miratia.component.city.prefecure

import com.airbnb.epoxy.TypedEpoxyController
import java.lang.ref.WeakReference
import jp.miratia.component.city.WeatherForecastPrefectureSettingModel
import jp.miratia.dto.city.Area

class WeatherForecastPrefectureSettingEpoxyController(
  private val wDelegate: WeakReference<PrefectureSelectionListener>
) : TypedEpoxyController<Area>() {

  override fun buildModels(area: Area) {

    // The listener is held weakly; if it has already been collected, no rows are built.
    val localDelegate = wDelegate.get() ?: return

    area
      .prefectures
      .forEach {
        WeatherForecastPrefectureSettingModel()
          .id("prefecture_${it.id}")
          .delegate(localDelegate)
          .prefecture(it)
          .addTo(this)
      }
  }
}
