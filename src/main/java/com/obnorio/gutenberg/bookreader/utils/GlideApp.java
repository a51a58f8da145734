/*
 * Returns Glide's request manager for a context cast to ImageRequestManager; other manager types
 * throw ClassCastException.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {
    public static ImageRequestManager with(Context ctx) {
        return (ImageRequestManager) Glide.with(ctx);
    }
}
