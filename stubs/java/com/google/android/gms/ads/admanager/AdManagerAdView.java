// Stand-in for Google Ad Manager's banner view (play-services-ads; ad services get no rebuild here).
// An empty view: no ad is served here, so a load ends as "no fill" on the listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports "no fill" on the main thread, after the caller has set its listener. */
    public void loadAd(AdManagerAdRequest request) {
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
