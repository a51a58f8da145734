package com.obnorio.gutenberg.bookreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.Review;
import com.obnorio.gutenberg.bookreader.data.model.api.UserLogin;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Dictionary;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStoreFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImplFactory;
import com.obnorio.gutenberg.bookreader.stub.ApiServer;

import org.json.JSONArray;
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
 * The rules the data layer adds between the screens and the API server: paging, the session
 * headers, failed results and the outside look-ups. The repository is built from the same
 * factories as DaggerAppComponent builds it, against the stand-in server.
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
    public void userCallsCarryTheSessionHeaders() {
        UserLogin login = repository.login("google", "google-token-cleo").blockingGet().getData();
        repository.saveBookInfo(login.getToken(), login.getUser().getUserId(), login.getUser().getDisplayName(),
                login.getUser().getEmail(), login.getUser().getProfileImage());

        ResponseData<Review> rated = repository.rateBook(new RateBook(6, 4)).blockingGet();
        assertTrue(rated.isSuccess());
        assertEquals(login.getUser().getUserId(), rated.getData().getUserId());
        assertEquals(4, repository.getBookReviewInfo(6).blockingGet().getData().getUserReview().getRate());

        repository.clearSelection();
        assertFalse(repository.rateBook(new RateBook(6, 2)).blockingGet().isSuccess());
        assertNull(repository.getBookReviewInfo(6).blockingGet().getData().getUserReview());
    }

    @Test
    public void failedResultReachesTheCallerWithItsMessage() {
        ResponseData<Book> missing = repository.getBookDetail(999).blockingGet();

        assertFalse(missing.isSuccess());
        assertNull(missing.getData());
        assertEquals("Book not found", missing.getMessage());
    }

    @Test
    public void httpErrorReachesTheCallerAsAnError() {
        Throwable error = repository.getSearchJson(System.getProperty(ApiServer.WIKIPEDIA_URL_PROPERTY) + "/missing")
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);

        assertTrue(error.getMessage(), error.getMessage().contains("404"));
    }

    @Test
    public void lookupsParseTheDictionaryAndWikipediaAnswers() {
        Dictionary dictionary = repository.lookupWord(System.getProperty(ApiServer.DICTIONARY_URL_PROPERTY) + "?headword=moor").blockingFirst();
        JSONArray wikipedia = repository.getSearchJson(System.getProperty(ApiServer.WIKIPEDIA_URL_PROPERTY)
                + "?action=opensearch&namespace=0&format=json&search=raft").blockingFirst();

        assertEquals("moor", dictionary.getResults().get(0).getHeadword());
        assertEquals(2, dictionary.getResults().get(0).getSenses().size());
        assertEquals(4, wikipedia.length());
        assertEquals("Raft", wikipedia.optJSONArray(1).optString(0));
    }

    @Test
    public void categoriesComeFromTheAssetAndAnUnknownIdGivesNone() {
        List<Category> categories = repository.getCategories().blockingFirst();
        Category category = repository.getCategory(3).blockingFirst();

        assertEquals(4, categories.size());
        assertNotNull(category.getSubCategories());
        assertEquals("Science Fiction", category.getName());
        assertTrue(repository.getCategory(99).toList().blockingGet().isEmpty());
    }

    private static List<Integer> ids(List<Book> books) {
        List<Integer> ids = new ArrayList<>();
        for (Book book : books) {
            ids.add(book.getId());
        }
        return ids;
    }
}
