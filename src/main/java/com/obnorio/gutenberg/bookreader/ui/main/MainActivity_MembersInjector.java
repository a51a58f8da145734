/*
 * Provides one static setter per injected dependency, each writing straight into the matching
 * MainActivity field. Because the class is in the same package, it can write androidInjector and
 * viewModelFactory even though those fields are not public. The ad managers are public anyway.
 * billingManager has no setter because initBillingClient creates it.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;

/**
 * Assigns MainActivity's package-private injected fields.
 */
public final class MainActivity_MembersInjector {
  public static void injectAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectInterstitialAdManager(MainActivity instance, InterstitialAdManager interstitialAdManager) {
    instance.interstitialAdManager = interstitialAdManager;
  }

  public static void injectNativeAdManager(MainActivity instance, NativeAdManager nativeAdManager) {
    instance.nativeAdManager = nativeAdManager;
  }

  public static void injectBannerAdManager(MainActivity instance,
      BannerAdManager bannerAdManager) {
    instance.bannerAdManager = bannerAdManager;
  }

  /**
   * createViewModel passes this factory to ViewModelProvider, so it must be assigned before that
   * lookup runs.
   */
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
