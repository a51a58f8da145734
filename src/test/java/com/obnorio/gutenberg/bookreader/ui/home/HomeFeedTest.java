/*
 * Robolectric tests that drive MainActivity's home screen against the test server and compare what
 * the UI shows with lists fetched straight from that server. Each test launches the activity, then
 * polls until text or a navigation destination appears before asserting. The feed test clicks each
 * overview section's link and returns home between them. The search tests type into the floating
 * search view's first EditText and check the suggestions, the results page, and that the whole
 * query reaches the server. feedBinding reaches the feed's view binding through HomeFragment's
 * child fragments.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.first;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedTitles;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.serverList;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.databinding.BookFeedBinding;
import com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookFragment;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job: the home feed - overview sections with their "more" actions, and the search bar with
 * suggestions and results.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test runs, because every test reads its expected titles from this
        // server.
        server();
    }

    @Test
    public void feedShowsOverviewAndEachSectionOpensItsList() throws Exception {
        MainActivity main = launchMain();
        // Expected titles are read from the server's overview by key and field, so the test
        // follows whatever data the server holds rather than fixed titles.
        List<String> topYesterday = serverList("/book/overview", "top_yesterday", "title");
        List<String> latest = serverList("/book/overview", "latest", "title");
        // The overview loads asynchronously, so this waits for the first title before reading the
        // adapters, which could still be empty before then.
        assertTrue(waitUntil(() -> findText(root(main), topYesterday.get(0)) != null));
        BookFeedBinding feed = feedBinding(main);
        // recyclerRecent carries the top-yesterday list and recyclerPopular carries the latest
        // list.
        assertEquals(topYesterday, titles((BookAdapter) feed.recyclerRecent.getAdapter()));
        assertEquals(latest, titles((BookAdapter) feed.recyclerPopular.getAdapter()));
        assertNotNull("no category row", findText(root(main), "Mystery"));

        // Each section's "more" opens the list of its kind, titled for it, with its first page: two
        // 120dp columns fit the test screen, so rows of 2 make pages of 16 and a first load of 32.
        String[][] sections = {
                {"Top books of yesterday", "Top Yesterday Books", "/book/top?type=1"},
                {"New releases", "New Release Books", "/book/latest?"},
                {"Top of the month", "Top Month Books", "/book/top?type=3"}};
        for (String[] section : sections) {
            click(findText(root(main), section[0]));
            assertTrue(section[0], waitForDestination(main, R.id.bookFragment));
            BookFragment books = (BookFragment) shown(main);
            // Each path already ends in "?" or a parameter, so appending "&..." works for both:
            // "/book/latest?" becomes "/book/latest?&limit=32&offset=0".
            List<String> expected = serverList(section[2] + "&limit=32&offset=0", null, "title");
            assertTrue(section[0], waitUntil(() -> pagedTitles(books).equals(expected)));
            assertNotNull(section[1], findText(root(main), section[1]));
            main.onBackPressed();
            assertTrue(waitForDestination(main, R.id.navigation_home));
            // Waiting for the section title again ensures the feed is rebuilt before the next
            // section's click looks for it.
            assertTrue(waitUntil(() -> findText(root(main), section[0]) != null));
        }

        // For authors, only the destination is checked.
        click(findText(root(main), "Top authors"));
        assertTrue(waitForDestination(main, R.id.authorFragment));
    }

    @Test
    public void searchSuggestsBooksAndOpensResults() throws Exception {
        MainActivity main = launchMain();
        FloatingSearchView search = (FloatingSearchView) root(main).findViewById(R.id.floating_search_view);
        assertTrue("the home search bar is not shown", search.isShown());
        EditText field = first(search, EditText.class);

        List<String> suggested = serverList("/search?q=time&limit=5&offset=0", null, "title");
        // A non-empty list is required, because get(0) below needs at least one title.
        assertFalse(suggested.isEmpty());
        field.requestFocus();
        field.setText("time");
        assertTrue(waitUntil(() -> findText(search, suggested.get(0)) != null));
        click(findText(search, suggested.get(0)));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        // The detail page must show the tapped suggestion's title, not just open.
        assertTrue(waitUntil(() -> findText(shown(main).getView(), suggested.get(0)) != null));
        main.onBackPressed();
        assertTrue(waitForDestination(main, R.id.navigation_home));

        // The view is looked up afresh, because going back can rebuild the home view and leave the
        // earlier reference detached.
        FloatingSearchView again = (FloatingSearchView) root(main).findViewById(R.id.floating_search_view);
        EditText input = first(again, EditText.class);
        input.requestFocus();
        // The padded text checks trimming: only "mark twain", sent as mark%20twain, matches the
        // expected server list and the "Search for:" title.
        input.setText("  mark twain ");
        // This submits the query as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitForDestination(main, R.id.bookFragment));
        BookFragment books = (BookFragment) shown(main);
        List<String> found = serverList("/search?q=mark%20twain&limit=100&offset=0", null, "title");
        assertFalse(found.isEmpty());
        assertTrue(waitUntil(() -> pagedTitles(books).equals(found)));
        assertNotNull(findText(root(main), "Search for: mark twain"));
    }

    /** A query is sent whole, whatever characters it holds. */
    @Test
    public void searchSendsTheWholeQuery() throws Exception {
        MainActivity main = launchMain();
        FloatingSearchView search = (FloatingSearchView) root(main).findViewById(R.id.floating_search_view);
        EditText field = first(search, EditText.class);
        field.requestFocus();
        field.setText("emma");
        assertTrue(waitUntil(() -> findText(search, "Emma") != null));
        // Cut at the "&", the query would still find Emma.
        field.setText("emma & the moor");
        // This passes only after the suggestions refresh for the full text, so it waits rather
        // than asserting at once.
        assertTrue(waitUntil(() -> findText(search, "Emma") == null));
    }

    /**
     * Returns the binding of the first FeedBookFragment among HomeFragment's children, so the
     * shown fragment must be HomeFragment.
     */
    private static BookFeedBinding feedBinding(MainActivity main) {
        HomeFragment home = (HomeFragment) shown(main);
        for (androidx.fragment.app.Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof FeedBookFragment) {
                return ((FeedBookFragment) child).getBinding();
            }
        }
        // Failing with an AssertionError gives a clear message when no feed tab is attached,
        // instead of a later null dereference.
        throw new AssertionError("no feed tab");
    }
}
