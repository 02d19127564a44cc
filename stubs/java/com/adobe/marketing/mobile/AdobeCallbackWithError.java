// Stand-in for Adobe Experience Platform Mobile Core's callback with an error path
// (com.adobe.marketing.mobile:core, not served here).
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
