/*
 * Tells Glide to keep its disk cache in the app's external cache directory, capped at 31,457,280
 * bytes.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Set disk cache to 30 MB
    builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, 30 * 1024 * 1024));
  }

}
