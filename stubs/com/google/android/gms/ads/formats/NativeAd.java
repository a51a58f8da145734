/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * The base of native ad formats.
 */
public abstract class NativeAd {

    /**
     * An image asset of a native ad.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
