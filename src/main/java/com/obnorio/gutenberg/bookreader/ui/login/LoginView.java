package com.obnorio.gutenberg.bookreader.ui.login;

/**
 * This View contain call back methods to be implemented by LoginDialog
 */
interface LoginView {
    void onGoogleLoginClick();

    void showError(Throwable throwable);

    void showMessage(String message);

    void dismissLoginDialog();

    void onFacebookLoginClick();

    /**
     * Called only when the server reports success. Failures go through showMessage or showError.
     */
    void onLoginSucceeded();
}
