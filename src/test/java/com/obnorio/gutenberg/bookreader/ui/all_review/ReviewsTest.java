/*
 * Drives the review screens through the app's UI under Robolectric. Each test launches
 * MainActivity, opens a book's detail page by id, clicks through with the AppTestSupport and
 * DetailTestSupport helpers, then checks what the screen shows against what the server returns
 * through serverData. Votes and reviews made while signed in are read back with a login object,
 * either the one signIn returns or one built from the repository's token and user id, so the
 * server answers for that user. Each test works on its own book id (8, 10, 6 and 1).
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.itemShowing;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.server;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverData;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.serverPost;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.shown;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.views;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitForDestination;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.loginAsked;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.newReader;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.newReaderToken;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.openDetail;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.rate;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.ratingBar;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.repository;
import static com.obnorio.gutenberg.bookreader.ui.detail.DetailTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailFragment;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: reviews - the summary on the detail page, all reviews paged, writing a review (login first),
 * editing one's own review, and voting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    /**
     * Runs once before any test in the class, so every test relies on the server being up before
     * it launches the app.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    /**
     * The detail page shows the summary and newest reviews; "see all" opens every review of the
     * book, page after page as the list is scrolled; there writing asks for login, and a vote is
     * counted.
     */
    @Test
    public void summaryOnDetailAndAllReviewsPaged() throws Exception {
        // Posts ten reviews of book 8 straight to the server, so the paged list has more rows than
        // fit on one screen.
        for (int i = 1; i <= 10; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("book_id", 8);
            // Rates cycle through 2, 3, 4, 5, 1: i=1 gives 2, i=4 gives 5, i=5 gives 1, so each
            // rate from 1 to 5 is used twice.
            review.addProperty("rate", 1 + i % 5);
            review.addProperty("title", "Reader note " + i);
            review.addProperty("content", "Note number " + i);
            assertTrue(serverPost("/user/review", review, newReader()).get("success").getAsBoolean());
        }
        // The expected titles come from the server's full list in its own order; index 0 is taken
        // as the newest review shown first on the detail page.
        List<String> all = titles((JsonArray) serverData("/book/8/full_reviews?limit=100&offset=0"));
        JsonObject summary = serverData("/book/8/reviews").getAsJsonObject().getAsJsonObject("summary");

        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 8);
        assertTrue(waitUntil(() -> findText(detail.getBinding().pageList, all.get(0)) != null));
        // The summary label is built from the server's total_rate, for example 12 becomes "12
        // total", so the check follows whatever the server counts.
        assertNotNull(findText(detail.getView(), summary.get("total_rate").getAsInt() + " total"));

        click(findText(detail.getView(), "See all reviews"));
        assertTrue(waitForDestination(main, R.id.allReviewFragment));
        RecyclerView list = ((AllReviewFragment) shown(main)).getBinding().recyclerView;
        // Guards that the paging check below has more than eight reviews to walk through.
        assertTrue(all.size() > 8);
        List<String> seen = new ArrayList<>();
        // Rows are recycled as the list scrolls, so titles are collected into seen across polls;
        // each poll scrolls to the last loaded item to ask for the next page.
        assertTrue("not every page came", waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String title : all) {
                    // The contains check keeps each title in seen only once, so the size test
                    // below can only pass once every distinct title has been shown.
                    if (!seen.contains(title) && findText(list.getChildAt(i), title) != null) {
                        seen.add(title);
                    }
                }
            }
            return seen.size() == all.size();
        }));

        click(findText(shown(main).getView(), "Write a review"));
        // No user is signed in yet, so writing must open the login prompt instead of the editor.
        loginAsked();

        // Signs in only after the prompt was checked; the vote below needs a user.
        JsonObject login = signIn(repository(detail));
        list.scrollToPosition(0);
        idle();
        View row = itemShowing(list, all.get(0));
        // Index 1 is the down vote, as votes returns the up and down buttons in that order.
        TextView down = votes(row).get(1);
        String before = down.getText().toString();
        click(down);
        assertTrue(waitUntil(() -> "Your vote is saved".equals(ShadowToast.getTextOfLatestToast())));
        // The row is looked up again after the vote because the old view may have been rebound;
        // one down vote raises the shown count by one, for example "3" to "4".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), votes(itemShowing(list, all.get(0))).get(1).getText().toString());
        // The server records a down vote as -1 for this user, read back with the login from
        // signIn.
        assertEquals(-1, review(serverData("/book/8/full_reviews?limit=100&offset=0", login), all.get(0)).get("user_vote").getAsInt());
    }

    /**
     * Writing a review without a user asks for login first; once signed in through the login
     * dialog, the review written is posted and shown as the user's own.
     */
    @Test
    public void writeReviewAsksForLoginThenPostsIt() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 10);
        click(findText(detail.getView(), "Write a review"));
        // The positive button of the prompt opens the LoginDialog child fragment checked next.
        loginAsked().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DialogFragment login = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull("the login dialog is not shown", login);
        click(findText(login.getDialog().getWindow().getDecorView(), "Google"));
        // Clicking "Google" starts an activity for result; the test takes that request and answers
        // it itself with RESULT_OK and an idToken extra.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("idToken", newReaderToken()));
        Repository repository = repository(detail);
        // Sign-in finishes asynchronously, so the test waits until the repository holds a positive
        // user id.
        assertTrue("not signed in", waitUntil(() -> repository.getCurrentUserId() > 0));

        // With a user now set, the same button opens the editor instead of the login prompt.
        click(findText(detail.getView(), "Write a review"));
        assertTrue(waitForDestination(main, R.id.writeReviewFragment));
        View page = shown(main).getView();
        rate(ratingBar(page), 4);
        // Field 0 is the title and field 1 the review text, in the order views returns them.
        List<EditText> fields = views(page, EditText.class);
        fields.get(0).setText("Worth a look");
        fields.get(1).setText("The ending surprised me.");
        click(findText(page, "Send"));
        assertTrue(waitUntil(() -> "Your review is posted".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        assertTrue(waitUntil(() -> findText(detail.getView(), "Worth a look") != null));
        assertNotNull(findText(detail.getView(), "Edit your review"));

        // Builds a login object from the app's own token and user id, so the server returns this
        // user's review as user_review.
        JsonObject reader = new JsonObject();
        reader.addProperty("token", repository.getAccessToken());
        JsonObject user = new JsonObject();
        user.addProperty("user_id", repository.getCurrentUserId());
        reader.add("user", user);
        JsonObject own = serverData("/book/10/reviews", reader).getAsJsonObject().getAsJsonObject("user_review");
        assertEquals("Worth a look", own.get("title").getAsString());
        assertEquals(4, own.get("rate").getAsInt());
    }

    /**
     * The user's own review opens filled in for editing; the server's refusal of an empty review
     * keeps the editor open, and the edited review replaces the old one.
     */
    @Test
    public void editOwnReview() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment first = openDetail(main, 6);
        JsonObject login = signIn(repository(first));
        JsonObject review = new JsonObject();
        review.addProperty("book_id", 6);
        review.addProperty("rate", 3);
        review.addProperty("title", "First go");
        review.addProperty("content", "Too short");
        // The review is put on the server directly, behind the open detail page, which does not
        // show it yet.
        assertTrue(serverPost("/user/review", review, login).get("success").getAsBoolean());
        // Going back home and opening book 6 again makes the detail page load anew and show the
        // review posted above.
        main.onBackPressed();
        assertTrue(waitForDestination(main, R.id.navigation_home));
        BookDetailFragment detail = openDetail(main, 6);
        assertTrue(waitUntil(() -> findText(detail.getView(), "First go") != null));

        click(findText(detail.getView(), "Edit your review"));
        assertTrue(waitForDestination(main, R.id.writeReviewFragment));
        View page = shown(main).getView();
        List<EditText> fields = views(page, EditText.class);
        assertEquals("First go", fields.get(0).getText().toString());
        // Clearing both title and text is refused, the toast appears and the editor stays open.
        fields.get(0).setText("");
        fields.get(1).setText("");
        click(findText(page, "Send"));
        assertTrue(waitUntil(() -> "Please write a title or a review".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.id.writeReviewFragment, main.getNavController().getCurrentDestination().getId());

        // Only the title is filled in again while the text stays empty; one of the two is enough
        // for the post to go through.
        fields.get(0).setText("Second go");
        click(findText(page, "Send"));
        assertTrue(waitForDestination(main, R.id.bookDetailFragment));
        assertTrue(waitUntil(() -> findText(detail.getView(), "Second go") != null));
        assertEquals("Second go", serverData("/book/6/reviews", login).getAsJsonObject()
                .getAsJsonObject("user_review").get("title").getAsString());
    }

    /**
     * On the detail page a vote asks for login without a user; a signed-in vote is counted, and
     * the same vote again takes it back.
     */
    @Test
    public void voteOnTheDetailPage() throws Exception {
        MainActivity main = launchMain();
        BookDetailFragment detail = openDetail(main, 1);
        RecyclerView list = detail.getBinding().pageList;
        // Takes the first review of the detail page's own list from the server, so the row is sure
        // to be on screen.
        String title = titles((JsonArray) serverData("/book/1/reviews").getAsJsonObject().get("reviews")).get(0);
        assertTrue(waitUntil(() -> itemShowing(list, title) != null));
        // Index 0 is the up vote; without a user it only brings up the login prompt.
        click(votes(itemShowing(list, title)).get(0));
        loginAsked();

        JsonObject login = signIn(repository(detail));
        String before = votes(itemShowing(list, title)).get(0).getText().toString();
        click(votes(itemShowing(list, title)).get(0));
        // One up vote raises the count by one, for example "5" to "6"; the server then holds 1 as
        // this user's vote.
        String up = String.valueOf(Integer.parseInt(before) + 1);
        assertTrue(waitUntil(() -> up.equals(votes(itemShowing(list, title)).get(0).getText().toString())));
        assertEquals(1, review(serverData("/book/1/full_reviews?limit=100&offset=0", login), title).get("user_vote").getAsInt());

        // The same up vote again withdraws it: the count returns to its earlier text and the
        // server holds 0.
        click(votes(itemShowing(list, title)).get(0));
        assertTrue(waitUntil(() -> before.equals(votes(itemShowing(list, title)).get(0).getText().toString())));
        assertEquals(0, review(serverData("/book/1/full_reviews?limit=100&offset=0", login), title).get("user_vote").getAsInt());
    }

    /**
     * Each element must carry a title string, or getAsString fails the test.
     */
    private static List<String> titles(JsonArray reviews) {
        List<String> titles = new ArrayList<>();
        for (JsonElement review : reviews) {
            titles.add(review.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /**
     * Returns the first review whose title matches; titles are expected to be unique within a
     * book's reviews.
     */
    private static JsonObject review(JsonElement reviews, String title) {
        for (JsonElement review : (JsonArray) reviews) {
            if (title.equals(review.getAsJsonObject().get("title").getAsString())) {
                return review.getAsJsonObject();
            }
        }
        // Fails the test with the title that was missing, rather than returning null.
        throw new AssertionError("no review " + title);
    }

    /** The up and down vote buttons of a review row, in that order. */
    private static List<TextView> votes(View row) {
        List<TextView> found = new ArrayList<>();
        for (TextView view : views(row, TextView.class)) {
            // Only the TextViews with click listeners count, so a row must hold no other clickable
            // TextView than its two vote buttons.
            if (view.hasOnClickListeners()) {
                found.add(view);
            }
        }
        return found;
    }
}
