/*
 * Static helper that calls MainModule.provideAdManager and passes the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
 * NativeAdManager is null.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import android.content.Context;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;

public final class MainModuleProvideAdManagerFactory {
  public static NativeAdManager proxyProvideAdManager(MainModule instance, Context context,
      Repository repository) {
    return Preconditions.checkNotNull(instance.provideAdManager(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
