/*
 * Dagger factory that builds RepositoryImpl from six providers. get() pulls one value from each
 * provider on every call and passes them to newInstance, which calls the constructor. Each get()
 * therefore yields a new RepositoryImpl. Whether the six dependencies are shared between those
 * instances depends on what the providers return. create wraps the providers in a factory without
 * resolving any of them.
 */
package com.obnorio.gutenberg.bookreader.repository;

import android.content.Context;

import com.google.gson.Gson;

import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryImplFactory implements Factory<RepositoryImpl> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EpubRepository> epubSourceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<BookLocalDataSource> localSourceProvider;
    private final Provider<AppPreferences> preferenceStoreProvider;

    /**
     * Only stores the providers; none is queried until get() runs.
     */
    public RepositoryImplFactory(Provider<Context> contextProvider, Provider<BookLocalDataSource> localSourceProvider, Provider<AppPreferences> preferenceStoreProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<EpubRepository> epubSourceProvider) {
        this.contextProvider = contextProvider;
        this.localSourceProvider = localSourceProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.gsonProvider = gsonProvider;
        this.epubSourceProvider = epubSourceProvider;
    }

    @Override
    public RepositoryImpl get() {
        // Arguments are taken in the constructor's order (context, local source, preferences, API,
        // Gson, EPUB source), not in the order the fields are declared. A provider that throws
        // stops the build before any RepositoryImpl exists.
        return newInstance(this.contextProvider.get(), this.localSourceProvider.get(), this.preferenceStoreProvider.get(), this.apiServiceProvider.get(), this.gsonProvider.get(), this.epubSourceProvider.get());
    }

    public static RepositoryImplFactory create(Provider<Context> contextProvider, Provider<BookLocalDataSource> localSourceProvider, Provider<AppPreferences> preferenceStoreProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<EpubRepository> epubSourceProvider) {
        return new RepositoryImplFactory(contextProvider, localSourceProvider, preferenceStoreProvider, apiServiceProvider, gsonProvider, epubSourceProvider);
    }

    /**
     * Builds directly from ready values and bypasses the providers, so code that already holds the
     * dependencies can create an instance without a factory.
     */
    public static RepositoryImpl newInstance(Context context, BookLocalDataSource bookLocalDataSource, AppPreferences appPreferences, ApiService apiService, Gson gson, EpubRepository epubRepository) {
        return new RepositoryImpl(context, bookLocalDataSource, appPreferences, apiService, gson, epubRepository);
    }
}
