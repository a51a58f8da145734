/*
 * Drives the book-detail screen for a book with two authors and two main categories, reached
 * through the home search, and checks the dialog opened from its "More" and "Link" texts. The
 * dialog is looked up among the detail fragment's child fragments, and its list is read through
 * the shared browse helpers. Picking a row must navigate to the author or category destination.
 * After the back step, the test reads the shown detail fragment again and does not reuse the first
 * reference, then opens the second dialog from it.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.first;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.views;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the more-data dialog of book detail - the book's authors or categories by name, a pick
 * opening that author or category.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreDataDialogTest {

    /**
     * Runs once for the class, so every search, detail and list request in the test goes to the
     * same local server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void moreListsAuthorsOrCategoriesAndOpensThePick() throws Exception {
        MainActivity main = launchMain();
        // The query is only part of the title; the suggestion is then matched and tapped by its
        // full title.
        BookDetailFragment detail = openDetail(main, "thoroughfare", "No Thoroughfare");

        // Two authors and two main categories: "More" and "Link" show.
        click(clickable(detail.getView(), "More"));
        // The dialog is shown asynchronously after the click, so this waits until it exists and
        // has a view before its list is read.
        MoreDataDialog authors = dialog(detail);
        // The list fills after the dialog appears, so the first row is awaited before the count
        // and the other author are checked.
        assertTrue(waitUntil(() -> itemShowing(list(authors), "Wilkie Collins") != null));
        // Exactly one row per author: a book with two authors gives two items.
        assertEquals(2, list(authors).getAdapter().getItemCount());
        assertNotNull(itemShowing(list(authors), "Charles Dickens"));
        clickIn(itemShowing(list(authors), "Wilkie Collins"));
        // Picking a row must move navigation to the author-detail destination, and that screen
        // must show the picked name.
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        assertTrue(waitUntil(() -> findText(shown(main).getView(), "Wilkie Collins") != null));
        assertTrue(shown(main) instanceof AuthorDetailFragment);

        // Back pops the author screen and returns to book detail, where the categories are opened
        // next.
        main.onBackPressed();
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        // Taken again from the activity because the shown fragment is what the second click must
        // reach.
        BookDetailFragment again = (BookDetailFragment) shown(main);
        assertTrue(waitUntil(() -> findText(again.getView(), "No Thoroughfare") != null));
        click(clickable(again.getView(), "Link"));
        MoreDataDialog categories = dialog(again);
        assertTrue(waitUntil(() -> itemShowing(list(categories), "Mystery") != null));
        assertNotNull(itemShowing(list(categories), "Classic Fiction"));
        clickIn(itemShowing(list(categories), "Mystery"));
        // A category pick lands on the main-category detail destination, not on the author screen.
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
    }

    /** Finds the book by the home search, as a user would, and opens its suggestion. */
    private static BookDetailFragment openDetail(MainActivity main, String query, String title) throws Exception {
        // The search widget is found in the activity's root view, and its text field is the first
        // EditText inside it.
        FloatingSearchView search = (FloatingSearchView) root(main).findViewById(R.id.floating_search_view);
        EditText field = first(search, EditText.class);
        field.requestFocus();
        field.setText(query);
        // Typing starts the suggestion lookup; the test waits until the suggestion with the book's
        // title appears inside the search view.
        assertTrue(waitUntil(() -> findText(search, title) != null));
        click(findText(search, title));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        BookDetailFragment detail = (BookDetailFragment) shown(main);
        assertTrue(waitUntil(() -> findText(detail.getView(), title) != null));
        return detail;
    }

    private static MoreDataDialog dialog(BookDetailFragment detail) throws Exception {
        // Both conditions are needed: the child fragment can be present before its view exists,
        // and callers read the list from that view.
        assertTrue(waitUntil(() -> find(detail) != null && find(detail).getView() != null));
        return find(detail);
    }

    private static MoreDataDialog find(BookDetailFragment detail) {
        // Returns the first MoreDataDialog among the detail's child fragments, or null when none
        // has been added yet.
        for (Fragment child : detail.getChildFragmentManager().getFragments()) {
            if (child instanceof MoreDataDialog) {
                return (MoreDataDialog) child;
            }
        }
        return null;
    }

    /** The shown view with the text that takes clicks, or null. */
    private static TextView clickable(View view, String text) {
        // The text must match and the view must both take clicks and be shown, so a plain label or
        // a hidden copy with the same word is skipped. contentEquals compares with any
        // CharSequence, including styled text.
        for (TextView found : views(view, TextView.class)) {
            if (text.contentEquals(found.getText()) && found.hasOnClickListeners() && found.isShown()) {
                return found;
            }
        }
        return null;
    }
}
