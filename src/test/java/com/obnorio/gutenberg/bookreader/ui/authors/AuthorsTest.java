/*
 * Drives the author screens through the UI under Robolectric: from the home screen's "Top authors"
 * to the author list, then an author's detail, then that author's full book list, comparing each
 * list with the server's answer for the matching path. A second test opens the detail for an
 * author id the server does not know and checks the page ends in its load-error state. The server
 * is started once for the class.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickUp;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverData;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.list;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.names;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.pagedTitles;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.serverList;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.titles;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.AuthorAdapter;
import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job: the top-author list, an author's detail with the author's books, and its "more books".
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorsTest {

    /**
     * Runs once before any test in the class, so both tests need the server up before launching
     * the app.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void topAuthorsLeadToAuthorAndAllTheirBooks() throws Exception {
        MainActivity main = launchMain();
        assertTrue(waitUntil(() -> findText(root(main), "Top authors") != null));
        click(findText(root(main), "Top authors"));
        assertTrue(waitForDestination(main, R.id.authorFragment));
        AuthorFragment authors = (AuthorFragment) shown(main);
        // A null list key means the server's answer is itself the array of authors.
        List<String> top = serverList("/author/top?type=0&limit=100&offset=0", null, "name");
        // The adapter must hold exactly the server's names in the same order, not only contain
        // them.
        assertTrue(waitUntil(() -> names(((AuthorAdapter) list(authors).getAdapter()).getCurrentList()).equals(top)));

        // Waits until the row is bound on screen before clicking inside it, since an item that is
        // not laid out cannot be clicked.
        assertTrue(waitUntil(() -> itemShowing(list(authors), "Charles Dickens") != null));
        clickIn(itemShowing(list(authors), "Charles Dickens"));
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        AuthorDetailFragment detail = (AuthorDetailFragment) shown(main);
        // The test expects the "Charles Dickens" row to open author 7, whose books are read from
        // the server here.
        List<String> books = serverList("/author/7/books?limit=100&offset=0", null, "title");
        // More than nine books are needed, since "More books" only shows past nine.
        assertTrue(books.size() > 9);
        BookAdapter bookAdapter = (BookAdapter) detail.getBinding().booksList.getAdapter();
        // The detail's adapter holds every book of the author, in the server's order.
        assertTrue(waitUntil(() -> titles(bookAdapter).equals(books)));
        assertNotNull(findText(root(main), books.get(0)));
        assertNotNull(findText(root(main), "Charles Dickens"));
        String description = serverData("/author/detail?author_id=7").getAsJsonObject().get("description").getAsString();
        assertNotNull("the author's description is not shown", findText(root(main), description));

        // "More books" shows past nine books, and opens them all in the paged list.
        click(findText(detail.getBinding().getRoot(), "More books"));
        assertTrue(waitForDestination(main, R.id.bookFragment));
        BookFragment all = (BookFragment) shown(main);
        // The paged list, filled page by page, must end up with the same titles in the same order
        // as the detail page.
        assertTrue(waitUntil(() -> pagedTitles(all).equals(books)));
        assertNotNull(findText(root(main), "Charles Dickens"));

        // Two up clicks step back through the detail page to the author list.
        clickUp(all.getView());
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        clickUp(shown(main).getView());
        assertTrue(waitForDestination(main, R.id.authorFragment));
    }

    /** An author the server does not know leaves the detail in its load-error state. */
    @Test
    public void unknownAuthorShowsTheLoadError() throws Exception {
        MainActivity main = launchMain();
        // Goes to the author list first, so the author-detail action, taken from that destination,
        // can be used.
        main.getNavController().navigate(R.id.action_navigation_home_to_authorFragment);
        assertTrue(waitForDestination(main, R.id.authorFragment));
        Author unknown = new Author();
        unknown.setId(99);
        unknown.setName("Nobody Known");
        // Author 99 is passed only through the navigation argument, as the server does not know
        // it.
        main.getNavController().navigate(AuthorFragmentDirections.actionToAuthorDetail(unknown));
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        assertTrue(waitUntil(() -> findText(root(main), "Cannot load data") != null));
        // The name comes from the argument, so it still shows while the load fails.
        assertNotNull(findText(root(main), "Nobody Known"));
        // A book title that must not appear, because no books load for this author.
        assertNull(findText(root(main), "Emma"));
    }
}
