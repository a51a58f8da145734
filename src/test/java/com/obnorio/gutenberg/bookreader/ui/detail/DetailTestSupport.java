package com.obnorio.gutenberg.bookreader.ui.detail;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Steps of the book detail, review and report job tests: opening a book's detail page from home
 * through the app's own action, signing a user in, and asking the stand-in server as a user.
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
        assertTrue(BrowseTestSupport.waitForDestination(main, R.id.bookDetailFragment));
        String title = data("/book/detail?book_id=" + bookId, null).getAsJsonObject().get("title").getAsString();
        BookDetailFragment detail = (BookDetailFragment) BrowseTestSupport.shown(main);
        assertTrue("title not shown", waitUntil(() -> findText(detail.getView(), title) != null));
        return detail;
    }

    /** The app's one Repository, reached through the page's view model. */
    public static Repository repository(Fragment fragment) {
        return new ViewModelProvider(fragment).get(BookDetailPresenter.class).getDataManager();
    }

    /**
     * Signs a new reader in with the Google provider at the stand-in server and stores the
     * session the way the login dialog does (Repository.saveBookInfo). Returns the login data.
     */
    public static JsonObject signIn(Repository repository) throws Exception {
        JsonObject login = newReader();
        JsonObject user = login.getAsJsonObject("user");
        repository.saveBookInfo(login.get("token").getAsString(), user.get("user_id").getAsInt(),
                user.get("display_name").getAsString(), null, null);
        return login;
    }

    /** A reader never seen before, signed in at the server only: {"token", "user": {...}}. */
    public static JsonObject newReader() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("provider", "google");
        body.addProperty("access_token", newReaderToken());
        return post("/user/authenticate", body, null).getAsJsonObject("data");
    }

    /** A Google token the server has not seen, so each test has a reader of its own. */
    public static String newReaderToken() {
        return "google-token-detail-" + System.nanoTime() + "-" + READERS.incrementAndGet();
    }

    /** The "data" of the server's answer to a GET, asked as the signed-in reader (or nobody). */
    public static JsonElement data(String pathAndQuery, JsonObject login) throws Exception {
        HttpURLConnection connection = open(pathAndQuery, login);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        } finally {
            connection.disconnect();
        }
    }

    /** The whole answer {"success", "data", "message"} of a POST, sent as the reader (or nobody). */
    public static JsonObject post(String path, JsonObject body, JsonObject login) throws Exception {
        HttpURLConnection connection = open(path, login);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String path, JsonObject login) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().getApiUrl() + path).openConnection();
        if (login != null) {
            connection.setRequestProperty("access-token", login.get("token").getAsString());
            connection.setRequestProperty("user-id", login.getAsJsonObject("user").get("user_id").getAsString());
        }
        return connection;
    }

    /** Clicks the view, or the nearest parent that takes the click. */
    public static void click(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks the part of the list row showing the text that takes clicks (a row's cover). */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                View target = clickable(row);
                assertNotNull("row takes no clicks", target);
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        if (view instanceof RatingBar && !((RatingBar) view).isIndicator()
                && ((RatingBar) view).getOnRatingBarChangeListener() != null) {
            return (RatingBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = ratingBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
