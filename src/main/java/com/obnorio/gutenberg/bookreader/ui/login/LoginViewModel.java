/*
 * Sends a Google or Facebook token to the login endpoint and reports the outcome to the LoginView
 * it holds. loginWithProvider does the work on the io scheduler and delivers the result on the ui
 * scheduler, tracking the subscription in the composite disposable from BaseViewModel. A
 * successful response stores the token and user fields through the repository before telling the
 * view. An unsuccessful response or a thrown error shows a message and dismisses the dialog. The
 * two click methods pass layout clicks back to the view.
 */
package com.obnorio.gutenberg.bookreader.ui.login;

import com.obnorio.gutenberg.bookreader.data.model.api.UserLogin;
import com.obnorio.gutenberg.bookreader.data.model.response.ResponseData;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class LoginViewModel extends BaseViewModel<LoginView> {
    public LoginViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * Call API to server by access_token from Google/Facebook
     *
     * @param provider    Login source (Google/Facebook)
     * @param accessToken Access Token
     */
    void loginWithProvider(String provider, String accessToken) {
        getCompositeDisposable().add(getDataManager()
                .login(provider, accessToken).subscribeOn(getSchedulerProvider()
                        .io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handleLoginResponse, this::handleLoginError));
    }

    private void handleLoginResponse(ResponseData<UserLogin> responseData) {
        // Saving happens before onLoginSucceeded, so the user info is stored by the time the
        // dialog's success action runs.
        if (responseData.isSuccess()) {
            UserLogin userLogin = responseData.getData();
            // save user info
            getDataManager().saveUserInfo(userLogin.getToken(), userLogin.getUser().getUserId(), userLogin.getUser().getDisplayName(),
                    userLogin.getUser().getEmail(), userLogin.getUser().getProfileImage());
            //notify view with successful login
            getView().onLoginSucceeded();
        } else {
            // A failure is shown and the dialog dismissed only when a view is attached at the
            // moment the response arrives.
            if (getView() != null) {
                getView().showMessage(responseData.getMessage());
                getView().dismissLoginDialog();
            }
        }
    }

    private void handleLoginError(Throwable throwable) {
        // Errors get the same view check as failed responses.
        if (getView() != null) {
            getView().showError(throwable);
            getView().dismissLoginDialog();
        }
    }

    public void onFacebookLoginClicked() {
        getView().onFacebookLoginClick();
    }

    public void onGoogleLoginClicked() {
        getView().onGoogleLoginClick();
    }
}
