/*
 * Supplies SharedPreferencesStore instances: get() pulls a Context and a preferences file name
 * from their providers and builds a new store on each call, while newInstance builds one directly
 * from given values.
 */
package com.obnorio.gutenberg.bookreader.preferences;

import android.content.Context;

public final class SharedPreferencesStoreFactory implements dagger.internal.Factory<SharedPreferencesStore> {

    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Supplies the preferences file name; stores given the same name read and write the same data.
     */
    private final javax.inject.Provider<String> nameProvider;

    public SharedPreferencesStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> preferenceNameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = preferenceNameProvider;
    }

    @Override
    public SharedPreferencesStore get() {
        return newInstance(contextProvider.get(), nameProvider.get());
    }

    public static SharedPreferencesStoreFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> preferenceNameProvider) {
        return new SharedPreferencesStoreFactory(contextProvider, preferenceNameProvider);
    }

    public static SharedPreferencesStore newInstance(Context context, String prefFileName) {
        return new SharedPreferencesStore(context, prefFileName);
    }
}
