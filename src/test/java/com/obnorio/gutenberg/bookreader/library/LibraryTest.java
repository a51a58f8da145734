/*
 * Launches MainActivity and fills its local store through the Repository held by the activity's
 * view model: book details fetched from the server, saved as bookmarked or being read, and some
 * marked finished. The tests then open the library and check what each of its three tab pages
 * lists and what clicks, long presses and removals do. A tab's page is found among the library's
 * child fragments by its "TAB_SELECTED" argument, and a book's card by walking up from its title
 * text. Every test calls launch before using main or store, and the controller is closed after
 * each test.
 */
package com.obnorio.gutenberg.bookreader.library;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.library.LibraryFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/**
 * The library's tabs (Bookmark, Continue, Finished) list the books the local store holds;
 * selection, removal and opening a book in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * The values the tab pages carry under "TAB_SELECTED"; tab() matches on them.
     */
    private static final int BOOKMARK = 0;
    private static final int CONTINUE = 1;
    private static final int FINISHED = 2;

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The same repository the screens read from, so books saved through it show up in the library.
     */
    private Repository store;

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @After
    public void closeApp() {
        // The library stays registered on the event bus until it is detached.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void eachTabListsItsOwnBooksAndOneBeingReadOpensInTheReader() throws Exception {
        // Book 3 is bookmarked, 4 and 5 are being read, 5 is then marked finished, and only 4 gets
        // a local file.
        launch();
        Book tom = storeBookmark(3);
        Book huck = storeReading(4);
        Book study = storeReading(5);
        finish(5);
        File file = storeBookFile(4);

        openLibrary();
        assertTrue(waitUntil(() -> findText(tab(BOOKMARK), tom.getTitle()) != null));
        assertNull(findText(tab(BOOKMARK), huck.getTitle()));
        assertNull(findText(tab(BOOKMARK), study.getTitle()));

        // The finished book appears on Finished, and the Continue check below shows it is still
        // listed there too.
        showTab("Finished", FINISHED, study);
        assertNull(findText(tab(FINISHED), huck.getTitle()));
        assertNull(findText(tab(FINISHED), tom.getTitle()));

        showTab("Continue", CONTINUE, huck, study);
        assertNull(findText(tab(CONTINUE), tom.getTitle()));
        // Book 4 has a file, so its card starts the reader with that file's path.
        click(card(CONTINUE, huck.getTitle()));

        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(4, reader.getIntExtra("bookId", 0));
        assertEquals(file.getPath(), reader.getStringExtra("path"));
    }

    @Test
    public void bookmarksOpenTheDetailAndOnlyDownloadedBooksOpenTheReader() throws Exception {
        launch();
        Book tom = storeBookmark(3);
        Book huck = storeReading(4);

        openLibrary();
        // Book 4 is being read but has no local file here.
        showTab("Continue", CONTINUE, huck);
        // No file for this book: the click opens nothing.
        click(card(CONTINUE, huck.getTitle()));
        // No activity starts and the app stays on the library.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.navigation_library, main.getNavController().getCurrentDestination().getId());

        showTab("Bookmark", BOOKMARK, tom);
        // A bookmark opens the book's detail page, which offers "get" because nothing is
        // downloaded.
        click(card(BOOKMARK, tom.getTitle()));
        assertEquals(R.id.bookDetailFragment, main.getNavController().getCurrentDestination().getId());
        assertTrue(waitUntil(() -> findText(root(main), "get") != null));
    }

    @Test
    public void selectionModeCountsTheSelectedBooksAndBackLeavesIt() throws Exception {
        launch();
        // Both books are being read; only book 4 has a file, which matters for the final click.
        Book huck = storeReading(4);
        Book study = storeReading(5);
        storeBookFile(4);
        View decor = root(main);

        openLibrary();
        showTab("Continue", CONTINUE, huck, study);

        // A long press enters selection mode with that book selected, and the toolbar shows the
        // delete action.
        card(CONTINUE, huck.getTitle()).performLongClick();
        idle();
        assertNotNull(findText(decor, "1 selected"));
        assertNotNull(decor.findViewById(R.id.menu_action_delete));

        // In selection mode a plain click adds a book to the selection.
        click(card(CONTINUE, study.getTitle()));
        assertNotNull(findText(decor, "2 selected"));
        // A long press on a book already selected keeps the count.
        card(CONTINUE, study.getTitle()).performLongClick();
        idle();
        assertNotNull(findText(decor, "2 selected"));

        // In selection mode a click toggles the book instead of opening it.
        click(card(CONTINUE, huck.getTitle()));
        assertNotNull(findText(decor, "1 selected"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The up arrow leaves selection mode: the toolbar title returns and the delete action goes
        // away.
        clickUp(library().getView());
        assertNotNull(findText(decor, "My Library"));
        assertNull(decor.findViewById(R.id.menu_action_delete));

        // Out of selection mode a click opens the book again.
        click(card(CONTINUE, huck.getTitle()));
        // Book 4 has a file, so the click now starts the reader.
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Removal waits for the storage permission, then deletes the books and their files; removing
     * a finished book takes it off the Finished list only.
     */
    @Test
    public void removalWaitsForStoragePermissionThenDeletesTheBooksAndTheirFiles() throws Exception {
        // Book 4 is being read with a file; book 5 is being read and finished, so it sits on both
        // lists.
        launch();
        Book huck = storeReading(4);
        Book study = storeReading(5);
        finish(5);
        File file = storeBookFile(4);

        openLibrary();
        showTab("Continue", CONTINUE, huck, study);
        card(CONTINUE, huck.getTitle()).performLongClick();
        idle();

        // Denied: nothing is removed.
        confirmRemove();
        answerPermissions(main, false);
        assertNotNull(findText(tab(CONTINUE), huck.getTitle()));
        assertTrue(file.exists());

        // The selection stands; asked again, the user grants it.
        confirmRemove();
        answerPermissions(main, true);

        assertTrue(waitUntil(() -> findText(tab(CONTINUE), huck.getTitle()) == null));
        assertNotNull(findText(tab(CONTINUE), study.getTitle()));
        assertFalse(file.exists());
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(root(main), "My Library"));
        // The removed book is no longer in the reading state in the store.
        assertFalse(store.observeReadingBookState(4).subscribeOn(Schedulers.io()).blockingFirst());

        showTab("Finished", FINISHED, study);
        card(FINISHED, study.getTitle()).performLongClick();
        idle();
        // Permission was granted above, so this removal goes ahead without another answer.
        confirmRemove();

        assertTrue(waitUntil(() -> findText(tab(FINISHED), study.getTitle()) == null));
        assertFalse(store.observeFinishedBookState(5).subscribeOn(Schedulers.io()).blockingFirst());
        // Only the finished list loses it.
        assertTrue(store.observeReadingBookState(5).subscribeOn(Schedulers.io()).blockingFirst());
    }

    /**
     * setup drives the activity to resumed; idle lets posted work finish before the repository is
     * taken from the view model.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        store = main.viewModel.getDataManager();
    }

    /** The book as the server describes it. */
    private Book book(int id) {
        // The detail is read from the server response so titles match what the screens load.
        return store.getBookDetail(id).subscribeOn(Schedulers.io()).blockingGet().getData();
    }

    private Book storeBookmark(int id) {
        Book book = book(id);
        // blockingFirst waits until the save has emitted, so the book is stored before the library
        // is opened.
        store.observeSaveBookAsBookmarked(book).subscribeOn(Schedulers.io()).blockingFirst();
        return book;
    }

    private Book storeReading(int id) {
        Book book = book(id);
        store.observeSaveBookAsReading(book).subscribeOn(Schedulers.io()).blockingFirst();
        return book;
    }

    private void finish(int id) {
        // Passing true marks the book finished; the tests show it also stays in the reading state.
        store.observeUpdateBookType(id, true).subscribeOn(Schedulers.io()).blockingFirst();
    }

    private void openLibrary() throws Exception {
        openNavItem(main, R.id.navigation_library);
    }

    /** Opens the tab by its title and waits until it lists the books. */
    private void showTab(String title, int position, Book... books) throws Exception {
        ((View) findText(library().getView(), title).getParent()).performClick();
        // Polls until every given book is listed on the tab's page; the message names the tab that
        // failed.
        assertTrue(title + " does not list the books", waitUntil(() -> {
            for (Book book : books) {
                if (findText(tab(position), book.getTitle()) == null) {
                    return false;
                }
            }
            return true;
        }));
    }

    private LibraryFragment library() {
        // The fragment currently shown in the activity, expected to be the library.
        return (LibraryFragment) shown(main);
    }

    /** The page of the tab at the position. */
    private View tab(int position) {
        for (Fragment page : library().getChildFragmentManager().getFragments()) {
            // Each tab page is a child fragment whose arguments hold its position.
            if (page.getArguments().getInt("TAB_SELECTED") == position) {
                return page.getView();
            }
        }
        // Thrown when no page has been made for that position yet.
        throw new AssertionError("no page for tab " + position);
    }

    private View card(int position, String title) {
        // Fails with the title in the message when the book is not listed on that tab.
        TextView text = findText(tab(position), title);
        assertNotNull(title + " not listed", text);
        View card = text;
        // Walks up from the title to the enclosing book_cover_card view, the one the tests click
        // and long-press.
        while (card.getId() != R.id.book_cover_card) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** The toolbar's delete action, then "Remove" in the dialog it asks. */
    private void confirmRemove() {
        click(root(main).findViewById(R.id.menu_action_delete));
        // The newest alert dialog; its title is checked to be sure it is the removal dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to remove these books?", shadowOf(dialog).getTitle().toString());
        // The positive button is "Remove".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
