/*
 * Static helper that calls MainModule.provideAppPreferences and passes the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
 * BannerAdManager is null.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import android.content.Context;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;

public final class MainModuleProvideAppPreferencesFactory {
  public static BannerAdManager proxyProvideAppPreferences(MainModule instance, Context context,
      Repository repository) {
    return Preconditions.checkNotNull(instance.provideAppPreferences(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
