package com.obnorio.gutenberg.bookreader.ui.login;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.click;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.findText;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.launchMain;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.openNavItem;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.root;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.visibleTexts;
import static com.obnorio.gutenberg.bookreader.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obnorio.gutenberg.bookreader.AppTestSupport;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.requestbody.RateBook;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/**
 * Login: the profile tab's "Sign in" opens the login dialog; Google or Facebook (stand-ins
 * that hand back the account the test puts in the result intent) give a token that goes to
 * /user/authenticate on the stand-in server; the user id and token then ride in the headers of the
 * calls that need them. Then the cancel, provider-error and rejected paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void googleSignInShowsTheAccountAndSignsTheUserCalls() throws Exception {
        MainActivity main = launchMain();
        LoginDialog dialog = openLoginDialog(main);

        Intent request = answer(main, dialog, "Google", Activity.RESULT_OK, "idToken", "google-token-ada");
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());

        assertTrue("the signed-in account is not shown: " + visibleTexts(main),
                waitUntil(() -> visibleTexts(main).contains("Ada Reader")));
        assertTrue(visibleTexts(main).contains("ada@example.org"));
        assertFalse(visibleTexts(main).contains("Sign in"));
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse("the dialog stays open after signing in", dialog.isAdded());

        // The user calls now carry the session: the server knows the caller by its headers.
        Repository repository = main.viewModel.getDataManager();
        Map<String, String> headers = repository.getApiHeaders().getHeaders();
        assertEquals("1", headers.get("user-id"));
        assertEquals(repository.getAccessToken(), headers.get("access-token"));
        assertTrue(repository.rateBook(new RateBook(2, 4)).blockingGet().isSuccess());
    }

    @Test
    public void facebookSignInGoesToTheSameApi() throws Exception {
        MainActivity main = launchMain();
        LoginDialog dialog = openLoginDialog(main);

        Intent request = answer(main, dialog, "Facebook", Activity.RESULT_OK, "access_token", "facebook-token-ben");
        assertEquals("com.facebook.login.LOGIN", request.getAction());
        assertEquals("email", request.getStringArrayListExtra("permissions").get(0));

        assertTrue("the signed-in account is not shown: " + visibleTexts(main),
                waitUntil(() -> visibleTexts(main).contains("Ben Page")));
        assertEquals(2, main.viewModel.getDataManager().getCurrentUserId());
    }

    /**
     * A cancelled Google or Facebook sign-in and a Facebook error leave the dialog open, show
     * nothing and sign nobody in; the calls that need a session are refused.
     */
    @Test
    public void cancelledOrFailedProviderSignInKeepsTheDialogAndNoSession() throws Exception {
        MainActivity main = launchMain();
        LoginDialog dialog = openLoginDialog(main);

        answer(main, dialog, "Google", Activity.RESULT_CANCELED, "idToken", null);
        answer(main, dialog, "Facebook", Activity.RESULT_CANCELED, "access_token", null);
        answer(main, dialog, "Facebook", Activity.RESULT_OK, "access_token", null);

        // No sign-in call was started, so nothing can still arrive.
        CompositeDisposable calls = ReflectionHelpers.callInstanceMethod(BaseViewModel.class, dialog.viewModel,
                "getCompositeDisposable");
        assertEquals(0, calls.size());
        assertTrue(dialog.isAdded());
        assertNull(ShadowToast.getTextOfLatestToast());
        Repository repository = main.viewModel.getDataManager();
        assertNull(repository.getAccessToken());
        assertFalse(repository.rateBook(new RateBook(2, 4)).blockingGet().isSuccess());
    }

    /**
     * The server refuses a sign-in without a token: its message is shown, the dialog closes and
     * the profile stays a guest's.
     */
    @Test
    public void refusedSignInShowsTheServerMessageAndCloses() throws Exception {
        MainActivity main = launchMain();
        LoginDialog dialog = openLoginDialog(main);

        answer(main, dialog, "Google", Activity.RESULT_OK, "idToken", "");

        assertTrue(waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Sign-in failed: no access token", ShadowToast.getTextOfLatestToast());
        assertTrue(waitUntil(() -> !dialog.isAdded()));
        assertNull(main.viewModel.getDataManager().getAccessToken());
        assertTrue(visibleTexts(main).contains("Sign in"));
    }

    /**
     * Opens the profile tab by its bottom navigation item and taps "Sign in".
     */
    static LoginDialog openLoginDialog(MainActivity main) throws Exception {
        openNavItem(main, R.id.navigation_profile);
        assertTrue(waitUntil(() -> findText(root(main), "Sign in") != null));
        click(findText(root(main), "Sign in"));
        LoginDialog dialog = (LoginDialog) AppTestSupport.shown(main).getChildFragmentManager()
                .findFragmentByTag("LoginDialog");
        assertNotNull("no login dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * Taps the provider's button and answers its sign-in screen as the device would, with the
     * token under the extra (none when null); returns the screen's intent.
     */
    private static Intent answer(MainActivity main, LoginDialog dialog, String provider, int resultCode,
            String extra, String token) {
        click(findText(dialog.getDialog().getWindow().getDecorView(), provider));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the " + provider + " sign-in screen was not opened", request);
        Intent result = new Intent();
        if (token != null) {
            result.putExtra(extra, token);
        }
        shadowOf(main).receiveResult(request.intent, resultCode, result);
        AppTestSupport.idle();
        return request.intent;
    }
}
