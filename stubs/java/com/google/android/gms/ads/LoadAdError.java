// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads; ad services get no rebuild here).
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
