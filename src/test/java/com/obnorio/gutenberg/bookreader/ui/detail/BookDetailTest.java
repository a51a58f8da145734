/*
 * Drives the book detail page in the running app, opened through DetailTestSupport.openDetail, and
 * checks its content and actions against the server. Expected book data is read straight from the
 * server with serverData and looked for as text in the fragment's view. Actions go through the
 * toolbar menu, the rating bar and clicks, and a toast read through ShadowToast shows each
 * action's outcome. Sign-in state is written directly into the app's Repository instead of through
 * the login dialog.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickUp;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverData;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.storeBookFile;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.loginAsked;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.menu;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.openDetail;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.rate;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.ratingBar;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.repository;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/**
 * Job: the book detail page - the book, its related books and the author; rate, bookmark, mark
 * finished, share.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test; every test reads the book detail from it.
        server();
    }

    @Test
    public void detailShowsTheBookAndOpensRelatedBooksAuthorAndCategory() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 1);
        // The same detail endpoint the page loads, so the expected description and the same-author
        // titles match what the page gets.
        JsonObject book = serverData("/book/detail?book_id=1").getAsJsonObject();
        View page = detail.getView();
        assertNotNull(findText(page, book.get("description").getAsString()));
        assertNotNull(findText(page, "Jane Austen"));
        assertNotNull(findText(page, "Classic Fiction"));
        // Takes the first same-author book; related books show after the main detail, so the list
        // is waited on.
        String sameAuthor = book.getAsJsonArray("books_same_author").get(0).getAsJsonObject().get("title").getAsString();
        assertTrue("same-author books not shown", waitUntil(() -> findText(detail.getBinding().resultList, sameAuthor) != null));

        clickIn(itemShowing(detail.getBinding().resultList, sameAuthor));
        // The wait requires a new BookDetailFragment instance, not the first page reused, that
        // shows the related book's title.
        assertTrue(waitUntil(() -> shown(main) != detail && shown(main) instanceof BookDetailFragment
                && shown(main).getView() != null && findText(shown(main).getView(), sameAuthor) != null));

        // The up arrow goes back to the first book.
        clickUp(shown(main).getView());
        // Going up must bring back the first fragment instance with its view rebuilt before that
        // view can be searched.
        assertTrue(waitUntil(() -> shown(main) == detail && detail.getView() != null));
        click(findText(detail.getView(), "Jane Austen"));
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        assertTrue(waitUntil(() -> findText(shown(main).getView(), "Jane Austen") != null));

        // System back, like the up arrow above, returns from the author page to the first detail
        // page.
        main.onBackPressed();
        assertTrue(waitUntil(() -> shown(main) == detail && detail.getView() != null));
        click(findText(detail.getView(), "Classic Fiction"));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
    }

    /**
     * The rating bar asks for login without a user, sends the signed-in user's rating and then
     * shows it as the user's own; a rating the server refuses is taken back off the bar.
     */
    @Test
    public void ratingBarNeedsLoginAndKeepsOnlyAcceptedRatings() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 3);
        RatingBar bar = ratingBar(detail.getView());
        // With no user, the rating is undone (the bar reads 0) and the login prompt opens instead.
        rate(bar, 4);
        assertEquals(0f, bar.getRating(), 0f);
        loginAsked();

        // A saved user whose token the server does not accept: the rating is sent, refused with a
        // sign-in toast, and taken back off the bar.
        repository(detail).saveUserInfo("token-the-server-never-issued", 9999, "Nobody", null, null);
        rate(bar, 3);
        assertTrue(waitUntil(() -> "Please sign in first".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0f, bar.getRating(), 0f);

        // A newly registered reader, so the review read back below can only be the one this test
        // sends.
        JsonObject login = signIn(repository(detail));
        rate(bar, 4);
        assertTrue(waitUntil(() -> "Thanks for rating".equals(ShadowToast.getTextOfLatestToast())));
        // The server, asked with the user's login, returns 4 as the user's own review of book 3.
        assertEquals(4, serverData("/book/3/reviews", login).getAsJsonObject()
                .getAsJsonObject("user_review").get("rate").getAsInt());
        // Once the rating is accepted, the bar is hidden.
        assertFalse("the rating prompt still shows", bar.isShown());
    }

    /** Bookmark saves the book to the library and takes it out again. */
    @Test
    public void bookmarkSavesTheBookAndTakesItBack() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 2);
        // The same menu item toggles: this first tap bookmarks the book, and the second tap below
        // removes the bookmark.
        menu(detail, R.id.menu_action_bookmark);
        assertTrue(waitUntil(() -> "Bookmarked this book".equals(ShadowToast.getTextOfLatestToast())));
        // blockingFirst takes the first value of the repository's observable, subscribed on an io
        // thread.
        assertTrue(repository(detail).observeBookmarkedBookState(2).subscribeOn(Schedulers.io()).blockingFirst());

        menu(detail, R.id.menu_action_bookmark);
        assertTrue(waitUntil(() -> "Un-bookmarked this book".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(repository(detail).observeBookmarkedBookState(2).subscribeOn(Schedulers.io()).blockingFirst());
    }

    /**
     * A book can be marked finished once it has been read: "read now" opens the reader, and back
     * on the page the mark is taken; before that the page refuses it.
     */
    @Test
    public void markFinishedNeedsTheBookReadFromThePage() throws Exception {
        // The file is stored before the activity starts; the activity is built with a controller
        // instead of launchMain so that it can be paused and resumed below.
        storeBookFile(2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        BookDetailFragment detail = openDetail(main, 2);
        // Held so that its title can be checked after the book is marked.
        MenuItem finish = detail.getBinding().toolbar.getMenu().findItem(R.id.menu_action_mark_finish);
        menu(detail, R.id.menu_action_mark_finish);
        // The refusal toast is read at once, with no wait.
        assertEquals("You haven't read this book", ShadowToast.getTextOfLatestToast());

        click(findText(detail.getView(), "read now"));
        // The reader it opens is checked in DownloadBookTest. "read now" also saves the book as
        // read on an io thread; the page reads that back on resume.
        Repository repository = repository(detail);
        assertTrue("the book is not saved as read", waitUntil(() ->
                repository.observeReadingBookState(2).subscribeOn(Schedulers.io()).blockingFirst()));
        // Pausing and stopping, then restarting and resuming, runs the page's resume path, where
        // it reads the read state again.
        controller.pause().stop();
        controller.restart().start().resume();
        // readStatus is a field of the presenter read by reflection; the provider returns the
        // presenter the fragment already holds for this owner.
        ObservableBoolean read = ReflectionHelpers.getField(
                new ViewModelProvider(detail).get(BookDetailPresenter.class), "readStatus");
        assertTrue("the page did not take the read state back", waitUntil(read::get));

        menu(detail, R.id.menu_action_mark_finish);
        assertTrue(waitUntil(() -> "Marked book as finished".equals(ShadowToast.getTextOfLatestToast())));
        // Once marked, the same item's title changes to the unfinished action.
        assertTrue(waitUntil(() -> main.getString(R.string.action_mark_unfinished).contentEquals(finish.getTitle())));
    }

    /** Share hands the book's title to the system's share sheet. */
    @Test
    public void shareSendsTheTitle() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 4);
        String title = serverData("/book/detail?book_id=4").getAsJsonObject().get("title").getAsString();
        menu(detail, R.id.menu_action_share);
        // The chooser is the next activity the main activity started after the share item was
        // picked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the text is checked; whatever follows the title is not.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(title));
    }
}
