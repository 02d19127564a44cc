// Stand-in for Adobe Experience Platform Mobile Core (com.adobe.marketing.mobile:core, not served
// here). Only the members the app calls; nothing is sent.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class MobileCore {
    private MobileCore() {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }
}
