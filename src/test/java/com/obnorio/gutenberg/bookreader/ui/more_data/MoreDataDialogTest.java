package com.obnorio.gutenberg.bookreader.ui.more_data;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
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
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void moreListsAuthorsOrCategoriesAndOpensThePick() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, "Pride and Prejudice");

        // The "more" views show only past one author or category; the catalogue's books have one,
        // so they are tapped hidden.
        click(clickable(detail.getView(), "More"));
        MoreDataDialog authors = dialog(detail);
        assertTrue(waitUntil(() -> itemShowing(list(authors), "Jane Austen") != null));
        assertEquals(1, list(authors).getAdapter().getItemCount());
        clickIn(itemShowing(list(authors), "Jane Austen"));
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        assertTrue(waitUntil(() -> findText(shown(main).getView(), "Jane Austen") != null));
        assertTrue(shown(main) instanceof AuthorDetailFragment);

        main.onBackPressed();
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        BookDetailFragment again = (BookDetailFragment) shown(main);
        assertTrue(waitUntil(() -> findText(again.getView(), "Pride and Prejudice") != null));
        click(clickable(again.getView(), "Link"));
        MoreDataDialog categories = dialog(again);
        assertTrue(waitUntil(() -> itemShowing(list(categories), "Classic Fiction") != null));
        clickIn(itemShowing(list(categories), "Classic Fiction"));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
    }

    private static BookDetailFragment openDetail(MainActivity main, String title) throws Exception {
        assertTrue(waitUntil(() -> findText(root(main), title) != null));
        View item = findText(root(main), title);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        clickIn(item);
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        BookDetailFragment detail = (BookDetailFragment) shown(main);
        assertTrue(waitUntil(() -> findText(detail.getView(), title) != null));
        return detail;
    }

    private static MoreDataDialog dialog(BookDetailFragment detail) throws Exception {
        assertTrue(waitUntil(() -> find(detail) != null && find(detail).getView() != null));
        return find(detail);
    }

    private static MoreDataDialog find(BookDetailFragment detail) {
        for (Fragment child : detail.getChildFragmentManager().getFragments()) {
            if (child instanceof MoreDataDialog) {
                return (MoreDataDialog) child;
            }
        }
        return null;
    }

    /** The view with the text that takes clicks, shown or not. */
    private static TextView clickable(View view, String text) {
        for (TextView found : views(view, TextView.class)) {
            if (text.contentEquals(found.getText()) && found.hasOnClickListeners()) {
                return found;
            }
        }
        return null;
    }
}
