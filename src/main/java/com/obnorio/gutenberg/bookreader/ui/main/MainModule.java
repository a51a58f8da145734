/*
 * Supplies MainActivity's view model, its ViewModelProvider.Factory and the three ad managers to
 * Dagger. Each ad-manager provider fetches that manager's getInstance() singleton and calls init
 * with the context and repository every time the provider method runs, then returns the same
 * shared instance. Method names do not always match the type returned: provideAppPreferences
 * yields BannerAdManager and provideAppSettings yields InterstitialAdManager.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.BannerAdManager;
import com.obnorio.gutenberg.bookreader.utils.InterstitialAdManager;
import com.obnorio.gutenberg.bookreader.utils.NativeAdManager;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    @Provides
    MainViewModel provideMainViewModel
            (Repository repository, SchedulerProvider schedulerProvider) {
        return new MainViewModel(repository, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(MainViewModel mainViewModel) {
        return new ViewModelFactory<>(mainViewModel);
    }

    @Provides
    NativeAdManager provideAdManager(Context context, Repository repository) {
        NativeAdManager adManager = NativeAdManager.getInstance();
        adManager.init(context, repository);
        return adManager;
    }

    @Provides BannerAdManager provideAppPreferences(Context context, Repository repository) {
        BannerAdManager appPreferences = BannerAdManager.getInstance();
        appPreferences.init(context, repository);
        return appPreferences;
    }

    @Provides InterstitialAdManager provideAppSettings(Context context, Repository repository) {
        InterstitialAdManager appSettings = InterstitialAdManager.getInstance();
        appSettings.init(context, repository);
        return appSettings;
    }
}
