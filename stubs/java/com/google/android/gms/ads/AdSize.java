// Stand-in for Google Mobile Ads' AdSize (play-services-ads; ad services get no rebuild here).
package com.google.android.gms.ads;

public final class AdSize {
    /** Sized by the ad's own content. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
