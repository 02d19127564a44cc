// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads; ad services
// get no rebuild here). Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
