package com.obnorio.gutenberg.bookreader;

import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for MyApp. It sits in MyApp's package because the injector field is package
 * private.
 */
public final class MyAppInjection {

    private MyAppInjection() {
    }

    public static void setDispatchingInjector(MyApp instance, DispatchingAndroidInjector<Object> injector) {
        instance.dispatchingAndroidInjector = injector;
    }
}
