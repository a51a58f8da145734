package com.obnorio.gutenberg.bookreader.di.component;

import android.app.Application;

import com.obnorio.gutenberg.bookreader.MyApp;

/**
 * Application-wide component. MyApp builds it once in onCreate and injects itself, which sets the
 * dispatching injector that the activities are injected from.
 */
public interface AppComponent {

    void inject(MyApp app);

    interface AppComponentBuilder {

        AppComponentBuilder setApplication(Application application);

        AppComponentBuilder application(Application application);

        AppComponent build();
    }
}
