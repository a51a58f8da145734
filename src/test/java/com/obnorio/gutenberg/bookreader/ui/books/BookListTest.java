/*
 * Drives the running app to a paged book list and checks its titles against what the server
 * returns for the same query. Each test reaches the list through open, which navigates with the
 * home screen's action using an argument built by request, and then waits for the paged adapter to
 * fill. The first test scrolls past the first page of 32 so that a second page loads, then opens
 * the last book's detail page. The second test walks every request type and goes up to home
 * between cases, so each case starts from home again.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickUp;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.list;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedAdapter;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedTitles;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.serverList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.home.HomeFragmentDirections;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job: the paged book list for each request type, and a book picked from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    /**
     * Started once before any test, because each test queries the server both through the app and
     * directly through serverList.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void listScrollsToItsEndAndOpensABook() throws Exception {
        MainActivity main = launchMain();
        BookFragment books = open(main, request(1, "New Release Books"));
        // A limit of 100 fetches more than one page's worth, so the expected list covers every
        // page the app will load.
        List<String> latest = serverList("/book/latest?limit=100&offset=0", null, "title");
        // More than 32 books must exist, or no second page would ever be asked for.
        assertTrue(latest.size() > 32);
        // The first page holds exactly 32 titles, so the adapter must equal the first 32 of the
        // full list before any scrolling.
        assertTrue(waitUntil(() -> pagedTitles(books).equals(latest.subList(0, 32))));
        assertNotNull(findText(root(main), "New Release Books"));

        // Scrolling to the end asks the server for the page after the 32 books loaded: the rest.
        RecyclerView items = list(books);
        // 100000 pixels overshoots any list length, so the list lands at its end, which triggers
        // the load of the next page.
        items.scrollBy(0, 100000);
        // Runs queued main-looper work so the scroll's page request is actually made before the
        // wait starts.
        idle();
        // Waiting on the count and then comparing the titles checks that every book arrived and
        // that the second page follows the first in order, with no gap or repeat.
        assertTrue(waitUntil(() -> pagedAdapter(books).getItemCount() == latest.size()));
        assertEquals(latest, pagedTitles(books));
        // On to the new end, where the last book shows.
        items.scrollBy(0, 100000);
        idle();

        String last = latest.get(latest.size() - 1);
        // The last item is bound only once the second scroll has settled, so it is polled rather
        // than looked up once.
        assertTrue(waitUntil(() -> itemShowing(items, last) != null));
        clickIn(itemShowing(items, last));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        BookDetailFragment detail = (BookDetailFragment) shown(main);
        // The detail page loads its data after navigating, so the test waits for the title rather
        // than reading it at once.
        assertTrue(waitUntil(() -> findText(detail.getView(), last) != null));
    }

    /** Each request type asks the server for its own list (its first page of 32: two columns fit the test screen). */
    @Test
    public void eachRequestTypeListsItsBooks() throws Exception {
        MainActivity main = launchMain();
        ArgumentBookRequest inCategory = request(3, "Mystery");
        // Category, sub-category, author and search requests carry an id or a query on top of the
        // type, and the matching expected path uses the same value.
        inCategory.setMainCategoryId(2);
        ArgumentBookRequest inSubCategory = request(4, "Time Travel");
        inSubCategory.setSubCategoryId(31);
        ArgumentBookRequest byAuthor = request(5, "Jane Austen");
        byAuthor.setAuthorId(1);
        ArgumentBookRequest found = request(6, "Search for: alice");
        found.setQuerySearch("alice");
        // Every path already ends in a query parameter, including the author's x=0, so the paging
        // part appended below can start with "&".
        Object[][] cases = {
                {request(0, "Top Yesterday Books"), "/book/top?type=1"},
                {request(1, "New Release Books"), "/book/latest?main_category_id=0"},
                {request(2, "Top Books"), "/book/top?type=0"},
                {inCategory, "/search?main_category_id=2"},
                {inSubCategory, "/search?sub_category_id=31"},
                {byAuthor, "/author/1/books?x=0"},
                {found, "/search?q=alice"},
                {request(7, "Top Month Books"), "/book/top?type=3"}};
        for (Object[] c : cases) {
            ArgumentBookRequest request = (ArgumentBookRequest) c[0];
            BookFragment books = open(main, request);
            // For example, the category case asks the server for
            // "/search?main_category_id=2&limit=32&offset=0".
            List<String> expected = serverList(c[1] + "&limit=32&offset=0", null, "title");
            // The title labels the failing case, and an empty expected list would let the equality
            // check below pass without any books loading.
            assertFalse(request.getTitle(), expected.isEmpty());
            assertTrue(request.getTitle(), waitUntil(() -> pagedTitles(books).equals(expected)));
            // Going up to home lets the next case navigate with a home action again.
            clickUp(books.getView());
            assertTrue(waitForDestination(main, R.id.navigation_home));
        }
    }

    /**
     * Navigates with the home action, waits for the list destination and returns the fragment then
     * shown; both tests call it while home is the current screen.
     */
    private static BookFragment open(MainActivity main, ArgumentBookRequest request) throws Exception {
        main.getNavController().navigate(HomeFragmentDirections.actionHomeToBook(request));
        assertTrue(waitForDestination(main, R.id.bookFragment));
        return (BookFragment) shown(main);
    }

    /**
     * Sets only the type and the title; ids and the query keep their defaults unless the caller
     * sets them.
     */
    private static ArgumentBookRequest request(int type, String title) {
        ArgumentBookRequest request = new ArgumentBookRequest();
        request.setTypeBookRequest(type);
        request.setTitle(title);
        return request;
    }
}
