package com.obnorio.gutenberg.bookreader.ui.more_data;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.clickIn;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.recycler;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.ui.BrowseTestSupport.waitForDestination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

        // The "more" views show only past one author or category; the catalogue's books have one.
        clickable(detail.getView(), "More").performClick();
        MoreDataDialog authors = dialog(detail);
        assertTrue(waitUntil(() -> itemShowing(recycler(authors.getView()), "Jane Austen") != null));
        assertEquals(1, recycler(authors.getView()).getAdapter().getItemCount());
        clickIn(itemShowing(recycler(authors.getView()), "Jane Austen"));
        assertTrue(waitForDestination(main, R.id.authorDetailFragment));
        assertTrue(waitUntil(() -> findText(shown(main).getView(), "Jane Austen") != null));
        assertTrue(shown(main) instanceof AuthorDetailFragment);

        main.onBackPressed();
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        BookDetailFragment again = (BookDetailFragment) shown(main);
        assertTrue(waitUntil(() -> findText(again.getView(), "Pride and Prejudice") != null));
        clickable(again.getView(), "Link").performClick();
        MoreDataDialog categories = dialog(again);
        assertTrue(waitUntil(() -> itemShowing(recycler(categories.getView()), "Classic Fiction") != null));
        clickIn(itemShowing(recycler(categories.getView()), "Classic Fiction"));
        assertTrue(waitForDestination(main, R.id.mainCategoryDetailFragment));
    }

    private static BookDetailFragment openDetail(MainActivity main, String title) throws Exception {
        View root = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(root, title) != null));
        View item = findText(root, title);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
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
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
