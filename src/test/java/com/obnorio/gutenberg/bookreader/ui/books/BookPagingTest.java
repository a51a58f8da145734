package com.obnorio.gutenberg.bookreader.ui.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.paging.ItemKeyedDataSource;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.browse.BookDataSource;
import com.obnorio.gutenberg.bookreader.browse.BookDataSourceFactory;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.j.a.status.Status;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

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
 * The paging rule the book lists rest on: each page is asked from the offset of the books
 * delivered so far, and a failed page is asked again, from the same offset, on retry.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagingTest {

    private final List<int[]> requests = new ArrayList<>();
    private boolean failNext;

    @Test
    public void pagesFollowTheDeliveredBooksAndRetryRepeatsAFailedPage() {
        BookDataSource source = (BookDataSource) new BookDataSourceFactory(new CompositeDisposable(),
                new Immediate(), this::serve).create();
        List<Book> list = new ArrayList<>();

        source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, 36, true), new Initial(list));
        assertEquals(36, list.size());
        source.loadAfter(new ItemKeyedDataSource.LoadParams<>(36L, 18), new After(list));
        assertEquals(40, list.size());
        assertEquals(Status.SUCCESS, posted(source.getNetworkState()).getStatus());

        failNext = true;
        source.loadAfter(new ItemKeyedDataSource.LoadParams<>(40L, 18), new After(list));
        Result failed = posted(source.getNetworkState());
        assertEquals(Status.FAILED, failed.getStatus());
        assertEquals("server down", failed.getMessage());
        source.retry();
        assertEquals(Status.SUCCESS, posted(source.getNetworkState()).getStatus());

        assertEquals(4, requests.size());
        assertRequest(36, 0, requests.get(0));
        assertRequest(18, 36, requests.get(1));
        assertRequest(18, 40, requests.get(2));
        assertRequest(18, 40, requests.get(3));
        assertEquals(40, list.size());
    }

    @Test
    public void failedFirstPageIsRetriedFromTheStart() {
        BookDataSource source = (BookDataSource) new BookDataSourceFactory(new CompositeDisposable(),
                new Immediate(), this::serve).create();
        List<Book> list = new ArrayList<>();
        failNext = true;
        source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, 36, true), new Initial(list));
        assertEquals(Status.FAILED, posted(source.getInitialState()).getStatus());
        assertTrue(list.isEmpty());

        source.retry();
        assertEquals(Status.SUCCESS, posted(source.getInitialState()).getStatus());
        assertEquals(36, list.size());
        assertRequest(36, 0, requests.get(1));
        assertEquals(1, list.get(0).getId());
    }

    /** The value last posted to the state, once the main looper has run. */
    private static Result posted(androidx.lifecycle.LiveData<Result> state) {
        AppTestSupport.idle();
        return state.getValue();
    }

    /** A catalogue of 40 books, ids 1 to 40. */
    private Single<ResponseData<List<Book>>> serve(int limit, int offset) {
        requests.add(new int[]{limit, offset});
        JsonObject answer = new JsonObject();
        if (failNext) {
            failNext = false;
            answer.addProperty("success", false);
            answer.addProperty("message", "server down");
        } else {
            JsonArray books = new JsonArray();
            for (int id = offset + 1; id <= Math.min(40, offset + limit); id++) {
                JsonObject book = new JsonObject();
                book.addProperty("book_id", id);
                book.addProperty("title", "Book " + id);
                books.add(book);
            }
            answer.addProperty("success", true);
            answer.add("data", books);
        }
        return Single.just(new Gson().fromJson(answer, new TypeToken<ResponseData<List<Book>>>() {
        }.getType()));
    }

    private static void assertRequest(int limit, int offset, int[] request) {
        assertEquals("limit", limit, request[0]);
        assertEquals("offset", offset, request[1]);
    }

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
