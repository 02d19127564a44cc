// Stand-in for Adobe Target (com.adobe.marketing.mobile:target, not served here). There is no Target
// server here, so every request gets its default content, as the real SDK gives when no offer comes.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;
import java.util.List;

public final class Target {
    private Target() {
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            if (request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }
}
