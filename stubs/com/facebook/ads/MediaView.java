/*
 * Stand-in for com.facebook.ads.MediaView (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls. It shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The view for a native ad's image, video or icon.
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing plays, so the listener is never called.
     */
    public void setListener(MediaViewListener listener) {
    }
}
