/*
 * Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls. It shows nothing.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view for a native ad's main image or video.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
