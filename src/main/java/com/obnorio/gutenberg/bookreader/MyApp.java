package com.obnorio.gutenberg.bookreader;

import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;

import com.facebook.ads.AdSettings;
import com.obnorio.gutenberg.bookreader.di.component.AppComponent;
import com.obnorio.gutenberg.bookreader.di.component.DaggerAppComponent;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.security.ProviderInstaller;

import java.util.Arrays;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Application subclass that builds the dependency graph and sets up ads, analytics and vector
 * drawable support at process start.
 */
public class MyApp extends MultiDexApplication implements HasAndroidInjector {


    /**
     * This field has no initializer, so it stays null until inject(this) in onCreate assigns it.
     * androidInjector() returns whatever is stored here.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs first so that the injector returned by androidInjector() is in place before the rest of
        // onCreate.
        AppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        builder.application(this);
        builder.build().inject(this);
        LogUtils.init();
        MobileAds.initialize(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        RequestConfiguration.Builder builder1 = new RequestConfiguration.Builder();
        // Test device ids come from a string array resource. An empty array registers no test
        // devices.
        builder1.setTestDeviceIds(Arrays.asList(getResources().getStringArray(R.array.admob_test_devices)));
        RequestConfiguration requestConfiguration = builder1.build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdSettings.addTestDevices(Arrays.asList(getResources().getStringArray(R.array.fb_test_devices)));
        AndroidNetworking.initialize(getApplicationContext());
        // This extra step runs only on API 19. On success it repeats the initialize call with the
        // application context; on failure it only logs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
                @Override
                public void onProviderInstalled() {
                   AndroidNetworking.initialize(getApplicationContext());
                }

                @Override
                public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                    LogUtils.logInfo("ProviderInstaller install failed");
                }
            });
        }

        // Until this line AnalyticsTracker has no FirebaseAnalytics instance, so events tracked
        // earlier in onCreate are only written to the local log.
        AnalyticsTracker.initialize(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
