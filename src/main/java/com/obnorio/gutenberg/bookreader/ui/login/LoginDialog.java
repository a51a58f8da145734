/*
 * Shows a bottom-sheet login that lets the user sign in with Google or Facebook and forwards the
 * resulting token to LoginViewModel. onCreate injects dependencies and sets up both sign-in
 * clients. onCreateView binds the layout to the view model and registers the dialog as its view,
 * so button clicks come back through the LoginView callbacks. Google results arrive through
 * onActivityResult under request code 1001, and Facebook results through the registered callback;
 * both end in loginWithProvider. The view model then calls back onLoginSucceeded, showMessage,
 * showError or dismissLoginDialog.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.databinding.FragmentLoginBinding;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Collections;

public class LoginDialog extends BottomSheetDialogFragment implements LoginView {
    private final static String TAG = LoginDialog.class.getSimpleName();
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set by show(fragmentManager, action) and run in onLoginSucceeded. It stays null when the
     * dialog is opened through the plain show overload, and then success only toasts and
     * dismisses.
     */
    private Runnable onSuccessAction;

    /**
     * Filled by injection in onCreate before setupSocialLogin and onCreateView use it.
     */
    LoginViewModel viewModel;
    private GoogleSignInClient googleSignInClient;
    private CallbackManager callbackManager;

    /**
     * Init Social Login
     */
    private void setupSocialLogin() {
        // Configure SignIn Google object
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestEmail().build();
        // The same server client id is requested for both the ID token and the server auth code,
        // but only the ID token is sent on in onActivityResult.
        googleSignInClient = GoogleSignIn.getClient(getContext(), gso);
        // Initialize Facebook login callbacks
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager and fires only after
        // callbackManager is handed the activity result in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogUtils.logInfo("facebook:onSuccess:" + loginResult);
                // Sends the Facebook access token string under the provider name facebook, whereas
                // the Google path sends an ID token under google.
                viewModel.loginWithProvider("facebook", loginResult.getAccessToken().getToken());
            }

            // Cancelling Facebook login does nothing here, so the dialog stays open for another
            // try.
            @Override
            public void onCancel() {
            }

            // A Facebook error is neither logged nor shown, and the dialog stays open.
            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    /**
     * Both overloads skip the toast when getContext() is null.
     */
    protected void showToast(int message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handle response from Google/Facebook Login
     *
     * @param requestCode requested Code
     * @param resultCode  result code
     * @param data        response data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callbackManager first, whichever flow started it. The
        // Google check below runs afterwards.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 matches the request code used in onGoogleLoginClick. Any other code gets only the
        // Facebook handling above.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. That case is
                // only logged, and the dialog stays open.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                viewModel.loginWithProvider("google", account.getIdToken());
            } catch (ApiException e) {
                LogUtils.logVerbose("Google sign in failed :" + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupSocialLogin, because its Facebook callback calls the
        // injected viewModel.
        AndroidSupportInjection.inject(this);
        setupSocialLogin();
    }

    @Override
    public void onGoogleLoginClick() {
        AnalyticsTracker.trackActionProfile("login_google");
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult with code 1001.
        startActivityForResult(signInIntent, 1001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false);
        View root = binding.getRoot();
        binding.setViewModel(viewModel);
        // Registering the dialog here lets the view model route the layout's button clicks and the
        // login outcome back to it.
        viewModel.setView(this);
        getDialog().setCanceledOnTouchOutside(true);
        return root;
    }

    @Override
    public void showError(Throwable throwable) {
        // Analytics receives the throwable's message, while the user sees only the generic
        // action_failed text.
        AnalyticsTracker.trackHandleError(TAG, throwable.getMessage());
        showToast(R.string.action_failed);
    }

    @Override
    public void showMessage(String message) {
        AnalyticsTracker.trackNotify(TAG, message);
        showToast(message);
    }

    @Override
    public void dismissLoginDialog() {
        dismiss();
    }

    @Override
    public void onFacebookLoginClick() {
        AnalyticsTracker.trackActionProfile("login_facebook");
        // Requests only the email read permission. The outcome reaches the callback registered in
        // setupSocialLogin.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
    }

    @Override
    public void onLoginSucceeded() {
        // The caller's action runs before the toast. The dismiss call that dismissLoginDialog also
        // makes is then posted with a 600 ms delay.
        if (onSuccessAction != null) {
            onSuccessAction.run();
        }
        showToast(R.string.login_success);
        new Handler().postDelayed(this::dismiss, 600);
    }

    public void show(FragmentManager fragmentManager, Runnable onSuccessAction) {
        // The action is stored before show so it is in place when a login callback fires. A later
        // call replaces it.
        this.onSuccessAction = onSuccessAction;
        // TAG, the simple class name, serves as the fragment tag.
        this.show(fragmentManager, TAG);
    }
}
