// Stand-in for Adobe Experience Platform Mobile Core's callback (com.adobe.marketing.mobile:core,
// not served here).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
