/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls.
 */
package com.google.android.gms.ads;

/**
 * Why an ad did not load. The stand-in ads fail with AdRequest.ERROR_CODE_NO_FILL.
 */
public final class LoadAdError {
    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The no-fill error every stand-in load ends with. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
