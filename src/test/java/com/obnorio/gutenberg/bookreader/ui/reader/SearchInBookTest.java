package com.obnorio.gutenberg.bookreader.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.search_result.SearchContentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search in book: the reader's toolbar search opens SearchContentFragment, which searches the
 * chapters (EpubDatabase.startSearch), lists the matches, and a chosen match opens its chapter
 * and marks it on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchInBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void closeReaders() {
        ReaderTestSupport.closeAll();
    }

    @Test
    public void matchChosenFromTheResultsOpensItsChapterAndIsMarked() throws Exception {
        ReaderActivity activity = ReaderSteps.launchReader(81, ReaderSteps.writeBook("search.epub")).get();
        assertTrue(AppTestSupport.waitUntil(() -> ReaderTestSupport.page(activity, 1) != null));
        ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 0));
        WebView second = ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 1));
        PageReaderFragment reader = ReaderTestSupport.pageReader(activity);

        SearchContentFragment search = searchFromToolbar(reader, "whale");
        RecyclerView results = results(search);
        assertEquals(3, results.getChildCount());
        assertNotNull(AppTestSupport.findText(results, "A whale swam by the harbour. The gulls cried."));
        assertNotNull(AppTestSupport.findText(results, "Open Sea"));

        // The last match is the second "whale" of chapter 2.
        tapSnippet(results.getChildAt(2));
        AppTestSupport.idle();

        assertNull(search.getDialog());
        assertEquals(1, reader.getCurrentChapterIndex());
        assertEquals("javascript:highlightSearchResult(\"whale\", 1)", shadowOf(second).getLastLoadedUrl());
    }

    @Test
    public void searchAgainReopensTheLastResultsAndAMissFindsNothing() throws Exception {
        ReaderActivity activity = ReaderSteps.launchReader(82, ReaderSteps.writeBook("again.epub")).get();
        ReaderSteps.finishLoading(ReaderTestSupport.page(activity, 0));
        PageReaderFragment reader = ReaderTestSupport.pageReader(activity);

        SearchContentFragment search = searchFromToolbar(reader, "gulls");
        tapSnippet(results(search).getChildAt(0));
        AppTestSupport.idle();

        // The search action now shows the last results again, under the last query.
        reader.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_action_search, 0);
        AppTestSupport.idle();
        SearchContentFragment again = shown(reader);
        assertTrue(again != search);
        assertEquals(1, results(again).getChildCount());
        assertNotNull(AppTestSupport.findText(again.getView(), "gulls"));

        // A word the book does not hold lists nothing.
        again.onSearchAction("lighthouse");
        assertTrue(AppTestSupport.waitUntil(() -> results(again).getChildCount() == 0));
    }

    /** The user taps the toolbar's search action, types the query and sends it. */
    private static SearchContentFragment searchFromToolbar(PageReaderFragment reader, String query)
            throws Exception {
        reader.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_action_search, 0);
        AppTestSupport.idle();
        EditText field = editText(reader.getBinding().searchView);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle();
        SearchContentFragment search = shown(reader);
        assertNotNull(search);
        assertTrue(AppTestSupport.waitUntil(() -> results(search).getChildCount() > 0));
        return search;
    }

    /** A row answers taps on its snippet, the second text of the row. */
    private static void tapSnippet(View row) {
        ((ViewGroup) row).getChildAt(1).performClick();
        AppTestSupport.idle();
    }

    private static SearchContentFragment shown(PageReaderFragment reader) {
        SearchContentFragment found = null;
        for (Fragment fragment : reader.getParentFragmentManager().getFragments()) {
            if (fragment instanceof SearchContentFragment && ((SearchContentFragment) fragment).getDialog() != null) {
                found = (SearchContentFragment) fragment;
            }
        }
        return found;
    }

    private static RecyclerView results(SearchContentFragment search) {
        return (RecyclerView) find(search.getView(), RecyclerView.class);
    }

    private static EditText editText(View view) {
        return (EditText) find(view, EditText.class);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
