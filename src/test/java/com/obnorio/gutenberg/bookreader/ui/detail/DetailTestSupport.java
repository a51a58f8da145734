package com.obnorio.gutenberg.bookreader.ui.detail;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverData;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverPost;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.views;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Steps of the book detail, review and report job tests: opening a book's detail page from home
 * through the app's own action, signing a user in, and the page's menu and rating bar.
 */
public final class DetailTestSupport {

    private static final AtomicInteger READERS = new AtomicInteger();

    private DetailTestSupport() {
    }

    /**
     * Opens the detail page of the book from home with the home screen's action, as a click on a
     * feed book does, and waits until the page shows the loaded title.
     */
    public static BookDetailFragment openDetail(MainActivity main, int bookId) throws Exception {
        Book book = new Book();
        book.setId(bookId);
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBookDetail(book));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        String title = serverData("/book/detail?book_id=" + bookId).getAsJsonObject().get("title").getAsString();
        BookDetailFragment detail = (BookDetailFragment) shown(main);
        assertTrue("title not shown", waitUntil(() -> findText(detail.getView(), title) != null));
        return detail;
    }

    /** The app's one Repository, reached through the page's view model. */
    public static Repository repository(Fragment fragment) {
        return new ViewModelProvider(fragment).get(BookDetailPresenter.class).getDataManager();
    }

    /**
     * Signs a new reader in with the Google provider at the stand-in server and stores the
     * session the way the login dialog does (Repository.saveUserInfo). Returns the login data.
     */
    public static JsonObject signIn(Repository repository) throws Exception {
        JsonObject login = newReader();
        JsonObject user = login.getAsJsonObject("user");
        repository.saveUserInfo(login.get("token").getAsString(), user.get("user_id").getAsInt(),
                user.get("display_name").getAsString(), null, null);
        return login;
    }

    /** A reader never seen before, signed in at the server only: {"token", "user": {...}}. */
    public static JsonObject newReader() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("provider", "google");
        body.addProperty("access_token", newReaderToken());
        return serverPost("/user/authenticate", body, null).getAsJsonObject("data");
    }

    /** A Google token the server has not seen, so each test has a reader of its own. */
    public static String newReaderToken() {
        return "google-token-detail-" + System.nanoTime() + "-" + READERS.incrementAndGet();
    }

    /** Asserts that the login prompt shows, as a user's action without a user brings it; returns it. */
    public static AlertDialog loginAsked() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no login prompt", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Login require", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** Picks the toolbar menu item of the detail page, as a tap on it does. */
    public static void menu(BookDetailFragment detail, int itemId) {
        assertTrue(detail.getBinding().toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /** Sets the bar as the user's touch does: the rating, then the listener with fromUser true. */
    public static void rate(RatingBar bar, float rating) {
        bar.setRating(rating);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, rating, true);
        idle();
    }

    /** The first RatingBar under the view that the user can set, in layout order, or null. */
    public static RatingBar ratingBar(View view) {
        for (RatingBar bar : views(view, RatingBar.class)) {
            if (!bar.isIndicator() && bar.getOnRatingBarChangeListener() != null) {
                return bar;
            }
        }
        return null;
    }
}
