// Stand-in for Adobe Experience Platform Identity (com.adobe.marketing.mobile:identity, not served
// here). Only the members the app calls: no visitor id is known, and URLs come back unchanged.
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(null);
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        callback.call(baseURL);
    }
}
