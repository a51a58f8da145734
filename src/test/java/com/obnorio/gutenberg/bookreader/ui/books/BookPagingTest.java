/*
 * Checks the retry rule of BookDataSource, which BookDataSourceFactory builds around a fetch
 * function, here serve in place of the network. serve records the limit and offset of each call
 * and answers with the server's latest-books page, or with one failure response after failNext is
 * set. Immediate makes both schedulers trampoline, so each load finishes before the load call
 * returns, and the Initial and After callbacks append to one list. Network and initial states are
 * LiveData, read through posted after the main looper has run.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.paging.ItemKeyedDataSource;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.browse.BookDataSource;
import com.obnorio.gutenberg.bookreader.browse.BookDataSourceFactory;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.Status;
import com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The retry rule the book lists rest on (BookListTest shows the pages following each other): a
 * failed page is asked again, from the same offset, on retry. Pages come from the stand-in server's
 * latest books; a failure is put in place of the next answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagingTest {

    /**
     * Each (limit, offset) pair that serve was called with, in call order; the tests tell a retry
     * from a new page by comparing these entries.
     */
    private final List<int[]> requests = new ArrayList<>();
    /**
     * Set just before a load that must fail; serve clears it on its next call, so only that one
     * answer fails.
     */
    private boolean failNext;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void retryRepeatsAFailedPageFromItsOffset() throws Exception {
        // A fresh CompositeDisposable, the synchronous schedulers and serve as the fetch function;
        // the cast gives access to retry and the two states.
        BookDataSource source = (BookDataSource) new BookDataSourceFactory(new CompositeDisposable(),
                new Immediate(), this::serve).create();
        List<Book> list = new ArrayList<>();

        // No key and a size of 36, so the first call is recorded as limit 36, offset 0.
        source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, 36, true), new Initial(list));
        assertEquals(36, list.size());
        failNext = true;
        // Recorded as limit 18, offset 36: the page after the 36 books already loaded.
        source.loadAfter(new ItemKeyedDataSource.LoadParams<>(36L, 18), new After(list));
        Result failed = posted(source.getNetworkState());
        assertEquals(Status.FAILED, failed.getStatus());
        assertEquals("server down", failed.getMessage());
        // serve has already cleared failNext, so the repeated call succeeds.
        source.retry();
        assertEquals(Status.SUCCESS, posted(source.getNetworkState()).getStatus());

        // Initial (36, 0), the failed page (18, 36), then the retry (18, 36): the offset did not
        // move past the failed page.
        assertEquals(3, requests.size());
        assertRequest(36, 0, requests.get(0));
        assertRequest(18, 36, requests.get(1));
        assertRequest(18, 36, requests.get(2));
        // Equality with the full list shows the failed attempt added nothing and the retried page
        // was appended right after the first 36.
        assertEquals(BrowseTestSupport.serverList("/book/latest?limit=100&offset=0", null, "title"),
                BrowseTestSupport.titles(list));
    }

    @Test
    public void failedFirstPageIsRetriedFromTheStart() throws Exception {
        BookDataSource source = (BookDataSource) new BookDataSourceFactory(new CompositeDisposable(),
                new Immediate(), this::serve).create();
        List<Book> list = new ArrayList<>();
        failNext = true;
        source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, 36, true), new Initial(list));
        assertEquals(Status.FAILED, posted(source.getInitialState()).getStatus());
        // The callback never got data, so nothing was added to the list.
        assertTrue(list.isEmpty());

        source.retry();
        assertEquals(Status.SUCCESS, posted(source.getInitialState()).getStatus());
        // Entry 0 is the failed first try and entry 1 its retry, again with limit 36 from offset
        // 0.
        assertRequest(36, 0, requests.get(1));
        assertEquals(BrowseTestSupport.serverList("/book/latest?limit=36&offset=0", null, "title"),
                BrowseTestSupport.titles(list));
    }

    /** The value last posted to the state, once the main looper has run. */
    private static Result posted(androidx.lifecycle.LiveData<Result> state) {
        AppTestSupport.idle();
        return state.getValue();
    }

    /** The server's latest books, or the failure put in place of this answer. */
    private Single<ResponseData<List<Book>>> serve(int limit, int offset) {
        // Recorded before the failure is chosen, so failed calls count in requests too.
        requests.add(new int[]{limit, offset});
        // The flag is read and cleared when serve is called, not inside the callable, so only the
        // next call fails even if the Single is subscribed later.
        boolean fail = failNext;
        failNext = false;
        return Single.fromCallable(() -> {
            JsonObject answer = new JsonObject();
            // The answer takes the server's envelope shape, a success flag and then a message or
            // data, and Gson parses it into ResponseData as it would a real response.
            answer.addProperty("success", !fail);
            if (fail) {
                answer.addProperty("message", "server down");
            } else {
                // Fetches exactly the page asked for; for example, limit 18 and offset 36 give
                // "/book/latest?limit=18&offset=36".
                answer.add("data", AppTestSupport.serverData("/book/latest?limit=" + limit + "&offset=" + offset));
            }
            // The anonymous TypeToken subclass keeps the generic type ResponseData<List<Book>> for
            // Gson.
            return new Gson().fromJson(answer, new TypeToken<ResponseData<List<Book>>>() {
            }.getType());
        });
    }

    private static void assertRequest(int limit, int offset, int[] request) {
        assertEquals("limit", limit, request[0]);
        assertEquals("offset", offset, request[1]);
    }

    /**
     * Both schedulers are trampoline, so any work the source schedules on either runs on the
     * calling thread.
     */
    private static final class Immediate implements SchedulerProvider {
        @Override
        public Scheduler ui() {
            return Schedulers.trampoline();
        }

        @Override
        public Scheduler io() {
            return Schedulers.trampoline();
        }
    }

    /**
     * Appends the initial page to the shared list; both overloads add the data, and position and
     * total count are ignored.
     */
    private static final class Initial extends ItemKeyedDataSource.LoadInitialCallback<Book> {
        private final List<Book> list;

        Initial(List<Book> list) {
            this.list = list;
        }

        @Override
        public void onResult(@NonNull List<Book> data, int position, int totalCount) {
            list.addAll(data);
        }

        @Override
        public void onResult(@NonNull List<Book> data) {
            list.addAll(data);
        }
    }

    /**
     * Appends each later page to the same list, so the list order is the order in which pages
     * loaded.
     */
    private static final class After extends ItemKeyedDataSource.LoadCallback<Book> {
        private final List<Book> list;

        After(List<Book> list) {
            this.list = list;
        }

        @Override
        public void onResult(@NonNull List<Book> data) {
            list.addAll(data);
        }
    }
}
