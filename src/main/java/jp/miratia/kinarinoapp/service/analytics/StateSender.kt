/*
 * Keeps the first submitted analytics state and sends it through Catalyst once a state exists and
 * enabled is set to true. The first send is complete; each later send, triggered by another
 * assignment to enabled, leaves out the two ad keys.
 */
package jp.miratia.kinarinoapp.service.analytics

import jp.miratia.analytics.AnalyticsInputImpl

class StateSender {
  var state: AnalyticsInputImpl.State? = null
  var enabled: Boolean = false
    set(value) {
      field = value
      flush()
    }
  var pending = true
    private set
  
  private fun flush() {
    if (!enabled) return
    val data = state ?: return
    if (pending) {
      send(data)
    } else {
      // 2回目以降は広告関連のキーを除いて送信する
      val subState = data.data.toMutableMap()
      subState.remove("adcount_fl")
      subState.remove("ad_article_id")
      send(data.copy(data = subState))
    }
  }
  
  private fun send(data: AnalyticsInputImpl.State) {
    Catalyst.track(data)
    pending = false
  }
  
  fun submitState(input: AnalyticsInputImpl.State) {
    if (state != null) return
    state = input
    flush()
  }
}
