/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls.
 */
package com.google.android.gms.ads;

/**
 * One ad request.
 */
public class AdRequest {
    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
