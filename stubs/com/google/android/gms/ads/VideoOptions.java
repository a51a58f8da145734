/*
 * Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls.
 */
package com.google.android.gms.ads;

/**
 * Video settings of native ads.
 */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
