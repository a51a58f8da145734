package com.obnorio.gutenberg.bookreader.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;

/**
 * Assigns MainActivity's package-private injected fields. Method names follow the provider names,
 * so injectAppSettings fills bannerAdManager and injectAppPreferences fills appPreferences.
 */
public final class MainActivity_MembersInjector {
  public static void injectAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectAppSettings(MainActivity instance, InterstitialAdManager appSettings) {
    instance.bannerAdManager = appSettings;
  }

  public static void injectAdManager(MainActivity instance, NativeAdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAppPreferences(MainActivity instance,
      BannerAdManager appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
