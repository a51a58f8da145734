/*
 * Actions that ProfileViewModel's click handlers ask their view to perform; ProfileFragment
 * implements them.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

interface ProfileNavigator {
    void showLogin();

    void showFeedbackDialog();

    void rateApp();

    void upgrade();

    void share();

    void showSignOutDialog();
}
