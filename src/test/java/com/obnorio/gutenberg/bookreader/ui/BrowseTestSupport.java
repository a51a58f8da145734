package com.obnorio.gutenberg.bookreader.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the browsing job tests: the fragment the nav host shows, what the stand-in
 * server answers for a path, and the titles a list holds.
 */
public final class BrowseTestSupport {

    private BrowseTestSupport() {
    }

    /** The fragment the main nav host shows now. */
    public static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the nav host shows the given destination and its fragment has its view. */
    public static boolean waitForDestination(MainActivity activity, int destinationId) throws Exception {
        return AppTestSupport.waitUntil(() -> activity.getNavController().getCurrentDestination().getId() == destinationId
                && shown(activity) != null && shown(activity).getView() != null);
    }

    /** The "data" of the stand-in server's answer to an API path such as "/book/latest?limit=5". */
    public static JsonElement serverData(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.server().getApiUrl()
                + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("data");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The values under the key of each object of the server's list answer (or of its list under
     * listKey, when given), in order.
     */
    public static List<String> serverList(String pathAndQuery, String listKey, String key) throws Exception {
        JsonElement data = serverData(pathAndQuery);
        if (listKey != null) {
            data = data.getAsJsonObject().get(listKey);
        }
        List<String> values = new ArrayList<>();
        for (JsonElement element : (JsonArray) data) {
            values.add(element.getAsJsonObject().get(key).getAsString());
        }
        return values;
    }

    public static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        if (books != null) {
            for (Book book : books) {
                titles.add(book == null ? null : book.getTitle());
            }
        }
        return titles;
    }

    public static List<String> names(List<Author> authors) {
        List<String> names = new ArrayList<>();
        if (authors != null) {
            for (Author author : authors) {
                names.add(author == null ? null : author.getName());
            }
        }
        return names;
    }

    /** The titles the feed's book adapter holds. */
    public static List<String> titles(BookAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getBook(i).getTitle());
        }
        return titles;
    }

    /** The first RecyclerView under the view, or null. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view of the recycler whose subtree shows the text, or null. */
    public static View itemShowing(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (AppTestSupport.findText(child, text) != null) {
                return child;
            }
        }
        return null;
    }

    /** Clicks the first view in the subtree that takes clicks (an item's card, say). */
    public static void clickIn(View view) {
        View target = clickable(view);
        if (target == null) {
            throw new AssertionError("nothing to click in " + view);
        }
        target.performClick();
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

    /** Clicks the up arrow of the first toolbar under the view. */
    public static void clickUp(View view) {
        androidx.appcompat.widget.Toolbar toolbar = toolbar(view);
        if (toolbar == null || toolbar.getNavigationIcon() == null) {
            throw new AssertionError("no toolbar with an up arrow in " + view);
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar shows no up arrow");
    }

    private static androidx.appcompat.widget.Toolbar toolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView under the view with the text, shown or not, or null. */
    public static android.widget.TextView withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
