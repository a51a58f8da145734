/*
 * Supplies EpubRepositoryImpl instances: get() takes a Context from the provider and builds a new
 * repository on each call, while newInstance builds one from a given Context. Both can reach the
 * package-private constructor because the factory shares its package.
 */
package com.obnorio.gutenberg.bookreader.epub;

import android.content.Context;

import javax.inject.Provider;

public final class EpubRepositoryFactory implements dagger.internal.Factory<EpubRepositoryImpl> {

    private final Provider<Context> contextProvider;

    public EpubRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EpubRepositoryImpl get() {
        return newInstance(contextProvider.get());
    }

    public static EpubRepositoryFactory create(Provider<Context> contextProvider) {
        return new EpubRepositoryFactory(contextProvider);
    }

    public static EpubRepositoryImpl newInstance(Context context) {
        return new EpubRepositoryImpl(context);
    }

}
