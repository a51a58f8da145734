/*
 * Static setters that each copy one dependency into a package-visible field of a MainActivity, so
 * the activity's ad managers, view-model factory and injector can be filled in from outside its
 * constructor. Each method assigns exactly one field and does nothing else. The calls are
 * independent, so their order does not matter, and a null argument is stored as given.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import androidx.lifecycle.ViewModelProvider;

import c.a.c_2;

import com.obnorio.gutenberg.bookreader.utils.ads.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.ads.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.ads.NativeAdManager;

public final class MainActivityMembersInjector {
    public static void injectAndroidInjector(MainActivity mainActivity, c_2<Object> androidInjector) {
        mainActivity.androidInjector = androidInjector;
    }

    public static void injectBannerAdManager(MainActivity mainActivity, BannerAdManager bannerAdManager) {
        mainActivity.bannerAdManager = bannerAdManager;
    }

    public static void injectInterstitialAdManager(MainActivity mainActivity, InterstitialAdManager interstitialAdManager) {
        mainActivity.interstitialAdManager = interstitialAdManager;
    }

    public static void injectViewModelFactory(MainActivity mainActivity, ViewModelProvider.Factory viewModelFactory) {
        mainActivity.viewModelFactory = viewModelFactory;
    }

    public static void injectNativeAdManager(MainActivity mainActivity, NativeAdManager nativeAdManager) {
        mainActivity.nativeAdManager = nativeAdManager;
    }
}
