/*
 * Static helper that calls MainModule.provideAppSettings and passes the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
 * InterstitialAdManager is null.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import android.content.Context;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;

public final class MainModuleProvideAppSettingsFactory {
  public static InterstitialAdManager proxyProvideAppSettings(MainModule instance, Context context,
      Repository repository) {
    return Preconditions.checkNotNull(instance.provideAppSettings(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
