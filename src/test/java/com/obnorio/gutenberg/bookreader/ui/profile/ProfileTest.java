/*
 * Exercises the profile tab through the main activity. It uses the repository held by the
 * activity's view model, so a session saved by signIn shows on the profile screen. Its removal
 * shows as a missing access-token header and a failing authenticated call. Sign-out and feedback
 * both use AlertDialog, fetched as the latest dialog Robolectric recorded. Feedback's result is
 * read as the next started activity after e-mail handlers are registered in the shadow package
 * manager. The remove-ads row is checked by its icon's resource, the log and the latest toast.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.idle;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.logged;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.openNavItem;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.visibleTexts;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.withDescription;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.UserLogin;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile: the signed-in user's name, email and avatar, or the guest's "Sign in"; sign out
 * behind its confirmation; send feedback by e-mail (rating the app: RatePromptTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; login, rating and profile data come from this server.
        AppTestSupport.server();
    }

    @Test
    public void profileShowsTheSignedInUserAndSignsOut() throws Exception {
        MainActivity main = launchMain();
        // Taken from the activity's view model, so the test and the screen share one stored
        // session.
        Repository repository = main.viewModel.getDataManager();
        // Signing in before the profile opens lets the screen read the stored user on creation.
        signIn(repository, "google-token-cleo");

        ProfileFragment profile = openProfile(main);
        assertTrue(visibleTexts(main).contains("Cleo Book"));
        assertTrue(visibleTexts(main).contains("cleo@example.org"));
        assertFalse(visibleTexts(main).contains("Sign in"));
        // The user has no picture: the header's avatar shows the placeholder.
        ImageView avatar = (ImageView) ((ViewGroup) findText(root(main), "Cleo Book").getParent()).getChildAt(0);
        assertNotNull(avatar.getDrawable());

        // "Cancel" keeps the user; "OK" signs out.
        AlertDialog confirm = tapSignOut(profile);
        // The dialog puts "Cancel" on the positive button, so the positive button keeps the
        // session and the negative button signs out.
        assertEquals("Cancel", confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(visibleTexts(main).contains("Cleo Book"));
        // An authenticated call still succeeds, which shows the session survived the cancelled
        // sign-out.
        assertTrue(repository.rateBook(new RateBook(3, 5)).blockingGet().isSuccess());

        tapSignOut(profile).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(visibleTexts(main).contains("Sign in"));
        assertFalse(visibleTexts(main).contains("Cleo Book"));
        // Signing out drops the access-token header from the API headers.
        assertNull(repository.getApiHeaders().getHeaders().get("access-token"));
        // The same rating call that worked before now fails without the token.
        assertFalse(repository.rateBook(new RateBook(3, 5)).blockingGet().isSuccess());
    }

    /**
     * Feedback asks first, then writes to support in an e-mail app; with no e-mail app on the
     * device nothing is opened.
     */
    @Test
    public void feedbackWritesToSupportInAnEmailApp() throws Exception {
        MainActivity main = launchMain();
        openProfile(main);

        tapFeedbackOk(main);
        // getNextStartedActivity takes the queued intent, so null here means nothing was started
        // while no app handles mailto.
        assertNull("opened without an e-mail app", shadowOf(main).getNextStartedActivity());

        // This filter matches a SENDTO intent with a mailto URI in the default category, the shape
        // the feedback intent has.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // The activity is registered before its filter, because the filter is attached to that
        // component.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mail);

        // The same flow again, now that an app can resolve it, so this time an intent is started.
        tapFeedbackOk(main);
        Intent email = shadowOf(main).getNextStartedActivity();
        assertNotNull("no e-mail opened", email);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The URI is bare "mailto:"; the recipient travels in the EXTRA_EMAIL array instead.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback to Book Reader", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Ads still on: the remove-ads row opens the purchase flow, which the billing stand-in answers
     * without a purchase. A purchase recorded elsewhere is announced by PURCHASE_CHANGE: the row
     * then shows as upgraded and buys nothing more.
     */
    @Test
    public void removeAdsRowFollowsThePurchaseChange() throws Exception {
        MainActivity main = launchMain();
        Repository repository = main.viewModel.getDataManager();
        openProfile(main);
        View row = findText(root(main), "Remove ads");
        ImageView icon = (ImageView) ((ViewGroup) row.getParent()).getChildAt(0);
        // Drawables are compared by the resource they were created from, since two loaded
        // drawables don't compare equal.
        assertEquals(R.drawable.ic_update_no, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(row);
        // The purchase result shows up only in the log, so the log is searched for its end
        // message.
        assertTrue("the purchase flow was not opened", logged("Purchase flow ended with code 1"));
        assertFalse(repository.isRemoveAds());
        assertEquals(R.drawable.ic_update_no, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Changing the flag alone does not refresh the row; the broadcast does, and idle lets the
        // receiver run before the icon is checked.
        repository.setRemoveAds(true);
        main.sendBroadcast(new Intent("PURCHASE_CHANGE"));
        idle();
        assertEquals(R.drawable.ic_update, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The log is cleared so the check below sees only messages from the second click.
        ShadowLog.clear();
        click(row);
        assertEquals("You upgraded", ShadowToast.getTextOfLatestToast());
        // Once upgraded, the click shows a toast and no purchase flow runs, so its log line never
        // comes back.
        assertFalse(logged("Purchase flow ended with code 1"));
    }

    /**
     * Signs in on the server and stores the session as the login dialog does.
     */
    static void signIn(Repository repository, String providerToken) {
        // blockingGet waits for the server's answer; the login data holds the token and the user
        // profile.
        UserLogin login = repository.login("google", providerToken).blockingGet().getData();
        // The token, user id, name, e-mail and picture are stored in this order, the same data the
        // profile header reads back.
        repository.saveUserInfo(login.getToken(), login.getUser().getUserId(), login.getUser().getDisplayName(),
                login.getUser().getEmail(), login.getUser().getProfileImage());
    }

    static ProfileFragment openProfile(MainActivity main) throws Exception {
        // openNavItem selects the bottom-navigation item and returns the fragment it shows.
        return (ProfileFragment) openNavItem(main, R.id.navigation_profile);
    }

    private static AlertDialog tapSignOut(ProfileFragment profile) {
        // Sign out has no text label; it is found by its content description and must be visible.
        View signOut = withDescription(profile.getView(), "Sign out");
        assertTrue("no Sign out shown", signOut != null && signOut.isShown());
        click(signOut);
        // Robolectric records the most recently shown dialog, which is the confirmation the click
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void tapFeedbackOk(MainActivity main) {
        click(findText(root(main), "Send feedback"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The title check makes sure the OK press goes to the feedback prompt and not to an older
        // dialog.
        assertEquals("Feedback", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
