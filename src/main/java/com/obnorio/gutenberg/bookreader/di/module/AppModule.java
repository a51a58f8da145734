package com.obnorio.gutenberg.bookreader.di.module;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.obnorio.gutenberg.bookreader.api.ApiHeaders;
import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.api.GutenbergApiImpl;
import com.obnorio.gutenberg.bookreader.data.local.db.AppDatabase;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSourceImpl;
import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.epub.EpubRepositoryImpl;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStore;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImpl;
import com.obnorio.gutenberg.bookreader.utils.i0.AppSchedulerProvider;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Application-wide bindings: the context, the local book database, the preferences and the user
 * session read from them, the API, Gson, the EPUB repository and the repository over all of them.
 */
public class AppModule {

    Context provideContext(Application application) {
        return application;
    }

    /**
     * The same file the reading reminder opens (ReminderManager).
     */
    String provideDatabaseName() {
        return "gutenberg.db";
    }

    AppDatabase provideAppDatabase(String databaseName, Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, databaseName)
                .addMigrations(AppDatabase.MIGRATION_2_3).build();
    }

    BookLocalDataSource provideBookLocalDataSource(BookLocalDataSourceImpl localDataSource) {
        return localDataSource;
    }

    /**
     * The file the push and alarm code reads the remove-ads flag from (AlarmPushReceiver,
     * MyFireBaseMessagingService).
     */
    String providePreferenceName() {
        return "gutenberg_pref";
    }

    AppPreferences provideAppPreferences(SharedPreferencesStore preferencesStore) {
        return preferencesStore;
    }

    /**
     * The session starts from the stored user, so a signed-in user's headers survive a restart.
     */
    ApiHeaders.UserSession provideUserSession(AppPreferences appPreferences) {
        return new ApiHeaders.UserSession(appPreferences.getCurrentUserId(), appPreferences.getAccessToken());
    }

    ApiService provideApiService(GutenbergApiImpl api) {
        return api;
    }

    Gson provideGson() {
        return new Gson();
    }

    EpubRepository provideEpubRepository(EpubRepositoryImpl epubRepository) {
        return epubRepository;
    }

    Repository provideRepository(RepositoryImpl repository) {
        return repository;
    }

    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }
}
