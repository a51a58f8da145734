package com.obnorio.gutenberg.bookreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStoreFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImplFactory;
import com.obnorio.gutenberg.bookreader.stub.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules the data layer adds between the screens and the API server: paging by limit and
 * offset, and an outside look-up's HTTP error reaching the caller as an error. The repository is
 * built from the same factories as DaggerAppComponent builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryApiTest {

    private Repository repository;

    /**
     * Runs before the application is made, so before anything reads ApiUrls, which takes its
     * address from the system property once.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The same chain as DaggerAppComponent: preferences, the session read from them, headers,
        // the API, then the repository (the local database and EPUB parts are not used here).
        AppPreferences preferences = SharedPreferencesStoreFactory.newInstance(context, "book_reader_pref");
        ApiHeaders.UserSession session = new ApiHeaders.UserSession(preferences.getCurrentUserId(), preferences.getAccessToken());
        ApiService apiService = GutenbergApiFactory.provide(ApiHeadersFactory.newInstance(session));
        repository = RepositoryImplFactory.newInstance(context, null, preferences, apiService, new Gson(), null);
    }

    @Test
    public void pagesFollowLimitAndOffset() {
        List<Integer> whole = ids(repository.getLatestBooks(6, 0).blockingGet().getData());
        List<Integer> paged = ids(repository.getLatestBooks(3, 0).blockingGet().getData());
        paged.addAll(ids(repository.getLatestBooks(3, 3).blockingGet().getData()));

        assertEquals(6, whole.size());
        assertEquals(whole, paged);
    }

    @Test
    public void httpErrorReachesTheCallerAsAnError() {
        Throwable error = repository.getSearchJson(System.getProperty(ApiServer.WIKIPEDIA_URL_PROPERTY) + "/missing")
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);

        assertTrue(error.getMessage(), error.getMessage().contains("404"));
    }

    private static List<Integer> ids(List<Book> books) {
        List<Integer> ids = new ArrayList<>();
        for (Book book : books) {
            ids.add(book.getId());
        }
        return ids;
    }
}
