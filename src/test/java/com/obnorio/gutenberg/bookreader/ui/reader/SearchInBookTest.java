/*
 * Writes small two-chapter EPUBs with writeBook under their own ids and file names, opens them,
 * and searches through the toolbar's search field as a user would. The results show as a
 * SearchContentFragment dialog held by the page reader's parent fragment manager, one RecyclerView
 * row for each match. Tapping a row's snippet closes the dialog, turns to the match's chapter and
 * asks that chapter's WebView to highlight the word by its count within the chapter. The second
 * test checks that a fresh dialog brings back the last results, and that a word the book lacks
 * lists nothing.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
        // Started once for the class, as for the other reader tests, though the books here are
        // written locally.
        server();
    }

    @After
    public void closeReaders() {
        closeAll();
    }

    @Test
    public void matchChosenFromTheResultsOpensItsChapterAndIsMarked() throws Exception {
        // A separate id and file name for each test keep the two books apart.
        ReaderActivity activity = openBook(81, "search.epub").get();
        // The highlight goes to chapter 1's WebView, so that page must exist and report its load
        // as well.
        assertTrue(waitUntil(() -> page(activity, 1) != null));
        finishLoading(page(activity, 0));
        WebView second = finishLoading(page(activity, 1));
        PageReaderFragment reader = pageReader(activity);

        SearchContentFragment search = searchFromToolbar(reader, "whale");
        RecyclerView results = results(search);
        // "whale" appears once in chapter 0 and twice in chapter 1, so there are three rows.
        assertEquals(3, results.getChildCount());
        assertNotNull(findText(results, "A whale swam by the harbour. The gulls cried."));
        assertNotNull(findText(results, "Open Sea"));

        // The last match is the second "whale" of chapter 2.
        tapSnippet(results.getChildAt(2));

        // A dismissed dialog fragment returns null from getDialog.
        assertNull(search.getDialog());
        assertEquals(1, reader.getCurrentChapterIndex());
        // The 1 counts from 0 within the chapter, so it names the second "whale" of chapter index
        // 1.
        assertEquals("javascript:highlightSearchResult(\"whale\", 1)", shadowOf(second).getLastLoadedUrl());
    }

    @Test
    public void searchAgainReopensTheLastResultsAndAMissFindsNothing() throws Exception {
        ReaderActivity activity = openBook(82, "again.epub").get();
        finishLoading(page(activity, 0));
        PageReaderFragment reader = pageReader(activity);

        SearchContentFragment search = searchFromToolbar(reader, "gulls");
        // "gulls" appears once, in chapter 0, so there is one row; choosing it closes the dialog.
        tapSnippet(results(search).getChildAt(0));

        // The search action now shows the last results again, under the last query.
        reader.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_action_search, 0);
        idle();
        // A new dialog instance, not the one closed above, yet it still holds the one row and the
        // query.
        SearchContentFragment again = shown(reader);
        assertTrue(again != search);
        assertEquals(1, results(again).getChildCount());
        assertNotNull(findText(again.getView(), "gulls"));

        // A word the book does not hold lists nothing.
        again.onSearchAction("lighthouse");
        // Polled, as the list empties only once the new search has run.
        assertTrue(waitUntil(() -> results(again).getChildCount() == 0));
    }

    /** The user taps the toolbar's search action, types the query and sends it. */
    private static SearchContentFragment searchFromToolbar(PageReaderFragment reader, String query)
            throws Exception {
        reader.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_action_search, 0);
        idle();
        // The first EditText inside the toolbar's SearchView is its query field; IME_ACTION_SEARCH
        // sends it as the keyboard's search key would.
        EditText field = first(reader.getBinding().searchView, EditText.class);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchContentFragment search = shown(reader);
        assertNotNull(search);
        // Matches arrive after the search runs, so the rows are waited for.
        assertTrue(waitUntil(() -> results(search).getChildCount() > 0));
        return search;
    }

    /** A row answers taps on its snippet, the second text of the row. */
    private static void tapSnippet(View row) {
        ((ViewGroup) row).getChildAt(1).performClick();
        idle();
    }

    private static SearchContentFragment shown(PageReaderFragment reader) {
        SearchContentFragment found = null;
        // Searches the reader's parent manager, not its child manager, and keeps the last fragment
        // whose dialog is showing, so a closed earlier instance is passed over; the result is null
        // when none is shown.
        for (Fragment fragment : reader.getParentFragmentManager().getFragments()) {
            if (fragment instanceof SearchContentFragment && ((SearchContentFragment) fragment).getDialog() != null) {
                found = (SearchContentFragment) fragment;
            }
        }
        return found;
    }

    private static RecyclerView results(SearchContentFragment search) {
        // The first RecyclerView under the dialog's view holds the match rows.
        return first(search.getView(), RecyclerView.class);
    }
}
