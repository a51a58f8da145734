/*
 * Holds the observable profile fields that the bound layout reads and fills them from the
 * repository as soon as it is constructed. The click handlers only forward to the navigator
 * through getView, so setView must have been called before any click arrives. loadProfile rereads
 * every field, while loadPremiumStatus rereads only the premium flag and can be called alone after
 * a purchase.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class ProfileViewModel extends BaseViewModel<ProfileNavigator> {

    /**
     * All five fields start empty or false and are overwritten by the loadProfile call in the
     * constructor.
     */
    public final ObservableBoolean isLoggedIn = new ObservableBoolean(false);
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableBoolean isPremium = new ObservableBoolean(false);

    public ProfileViewModel(Repository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // The repository is read here during construction, before any view is attached, so the
        // bound layout finds the fields already set.
        loadProfile();
    }

    public void onLoginClick() {
        getView().showLogin();
    }

    public void onFeedbackClick() {
        getView().showFeedbackDialog();
    }

    public void onRateClick() {
        getView().rateApp();
    }

    public void onUpgradeClick() {
        getView().upgrade();
    }

    public void onShareClick() {
        getView().share();
    }

    void signOut() {
        // clearUserSession runs before the reload, so the reload reads the state left after
        // clearing.
        getDataManager().clearUserSession();
        loadProfile();
    }

    public void onSignOutClick() {
        getView().showSignOutDialog();
    }

    void loadProfile() {
        // isLoggedIn comes from BaseViewModel; the user fields are copied as returned, even when
        // the session has been cleared.
        isLoggedIn.set(isLoggedIn());
        userName.set(getDataManager().getCurrentUserName());
        email.set(getDataManager().getCurrentUserEmail());
        avatarUrl.set(getDataManager().getCurrentUserProfilePicUrl());
        loadPremiumStatus();
    }

    void loadPremiumStatus() {
        // The premium flag is taken directly from the repository's remove-ads setting.
        isPremium.set(getDataManager().isRemoveAds());
    }
}
