package com.obnorio.gutenberg.bookreader.preferences;

import android.content.Context;

/**
 * get() reads both providers on every call and builds a new store each time; the context provider
 * comes first, the file name provider second.
 */
public final class SharedPreferencesStoreFactory implements c.b.c_2<SharedPreferencesStore> {

    private final e.a.a_2<Context> contextProvider;

    private final e.a.a_2<String> nameProvider;

    public SharedPreferencesStoreFactory(e.a.a_2<Context> contextProvider, e.a.a_2<String> preferenceNameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = preferenceNameProvider;
    }

    @Override
    public SharedPreferencesStore get() {
        return newInstance(contextProvider.get(), nameProvider.get());
    }

    public static SharedPreferencesStoreFactory create(e.a.a_2<Context> contextProvider, e.a.a_2<String> preferenceNameProvider) {
        return new SharedPreferencesStoreFactory(contextProvider, preferenceNameProvider);
    }

    /**
     * Static builder for callers that already hold both values and need no providers.
     */
    public static SharedPreferencesStore newInstance(Context context, String prefFileName) {
        return new SharedPreferencesStore(context, prefFileName);
    }
}
