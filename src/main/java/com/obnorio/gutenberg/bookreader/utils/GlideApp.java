package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;

import b.e.a.e_2;

/**
 * The cast throws ClassCastException if the returned object is not an ImageRequestManager.
 */
public final class GlideApp {
    public static ImageRequestManager with(Context ctx) {
        return (ImageRequestManager) e_2.t(ctx);
    }
}
