/*
 * Tests the report-a-book dialog under Robolectric, against a server started once per class. Each
 * test launches the main activity, opens the detail page of book 5, opens the report dialog from
 * the menu, picks a reason and taps Send, then waits for the toast the reply produces. The
 * successful test signs in first, then reads the stored report back from the server's private
 * catalog by reflection. The refused test sends without signing in and checks the dialog's state
 * afterwards.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.menu;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.openDetail;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.repository;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.stub.ApiServer;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job: report a book - the report dialog from the detail page's menu, its reasons, sent to the API.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    /** The chosen reason and the comment reach the server, and the dialog closes. */
    @Test
    public void reportSendsTheChosenReasonAndComment() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 5);
        // The login reply's user.user_id is what the stored report must carry.
        JsonObject login = signIn(repository(detail));
        ReportDialogFragment dialog = openReport(detail);
        // The dialog's views are searched from its own window's decor view, not the activity's.
        View sheet = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(findText(sheet, main.getString(R.string.reason_one)));
        assertNotNull(findText(sheet, main.getString(R.string.reason_three)));
        click(findText(sheet, main.getString(R.string.reason_two)));
        ((EditText) sheet.findViewById(R.id.edit_comment)).setText("  Pages 3 and 4 are missing ");
        click(findText(sheet, "Send"));

        // Sending is asynchronous, so the toast is polled; the assertion fails unless waitUntil
        // reports that the condition came true.
        assertTrue(waitUntil(() -> "Thanks, your report is sent".equals(ShadowToast.getTextOfLatestToast())));
        // A closed dialog is one no longer found under its tag in the detail fragment's child
        // fragments.
        assertTrue(waitUntil(() -> detail.getChildFragmentManager().findFragmentByTag("ReportDialogFragment") == null));
        JsonObject report = lastReport();
        assertEquals(5, report.get("book_id").getAsInt());
        assertEquals(login.getAsJsonObject("user").get("user_id").getAsInt(), report.get("user_id").getAsInt());
        // The reason is stored as the reason's display text, not its position.
        assertEquals(main.getString(R.string.reason_two), report.get("reason").getAsString());
        assertEquals("Pages 3 and 4 are missing", report.get("comment").getAsString());
    }

    /** A report the server refuses (no user) shows its message, keeps the dialog and clears the reason. */
    @Test
    public void refusedReportKeepsTheDialogAndClearsTheReason() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 5);
        ReportDialogFragment dialog = openReport(detail);
        View sheet = dialog.getDialog().getWindow().getDecorView();
        click(findText(sheet, main.getString(R.string.reason_one)));
        // Choosing reason_one sets the view model's selection to 1.
        assertEquals(1, dialog.viewModel.selectedReason.get());
        click(findText(sheet, "Send"));

        assertTrue(waitUntil(() -> "Please sign in first".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.getDialog().isShowing());
        // After the refusal the selection is back to 0 while the dialog stays open.
        assertEquals(0, dialog.viewModel.selectedReason.get());
    }

    private static ReportDialogFragment openReport(BookDetailFragment detail) throws Exception {
        // Opening goes through the detail page's report menu item; the dialog must already be
        // showing when this returns.
        menu(detail, R.id.menu_action_report);
        ReportDialogFragment dialog = (ReportDialogFragment) detail.getChildFragmentManager()
                .findFragmentByTag("ReportDialogFragment");
        assertNotNull("the report dialog is not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** The report the stand-in server stored last (it has no read endpoint for reports). */
    @SuppressWarnings("unchecked")
    private static JsonObject lastReport() throws Exception {
        // ApiServer's private catalog field is read, then the catalog's own private reports list.
        Field catalogField = ApiServer.class.getDeclaredField("catalog");
        catalogField.setAccessible(true);
        Object catalog = catalogField.get(server());
        Field reportsField = catalog.getClass().getDeclaredField("reports");
        reportsField.setAccessible(true);
        List<JsonObject> reports = (List<JsonObject>) reportsField.get(catalog);
        synchronized (catalog) {
            // An empty list throws IndexOutOfBoundsException here, since size() - 1 is -1.
            return reports.get(reports.size() - 1);
        }
    }
}
