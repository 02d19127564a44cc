/*
 * Forwards actions and screen states to the Adobe MobileCore SDK, converting each context map with
 * toStringValueMap before the call.
 */
package jp.miratia.kinarinoapp.service.analytics

import com.adobe.marketing.mobile.MobileCore
import app.common2.toStringValueMap

class AdobeTracker {
  fun trackAction(action: String, contextData: Map<String, Any?>) {
    MobileCore.trackAction(action, contextData.toStringValueMap())
  }
  fun trackState(state: String, contextData: Map<String, Any?>) {
    MobileCore.trackState(state, contextData.toStringValueMap())
  }
}
