/*
 * Profile screen that gets an injected ProfileViewModel, hands it to BaseFragment through
 * createViewModel and, in onCreate, registers itself as that view model's navigator. After that,
 * the view model's click handlers call back into the navigator methods here, which open the login
 * dialog, the feedback dialog, the share chooser, the sign-out confirmation or the host activity's
 * purchase flow. A broadcast receiver that is registered on the activity in onCreate and
 * unregistered in onDestroy rereads the premium flag whenever a purchase changes it. The view
 * model must be injected before onCreate runs, because onCreate calls setView on it.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.databinding.ProfileFragmentBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.ui.login.LoginDialog;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.utils.RateAppHelper;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment<ProfileFragmentBinding, ProfileViewModel> implements ProfileNavigator {
    // Refreshes the premium state whenever a purchase changes.
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the premium flag is reread here; login state, name, email and avatar keep their
            // last loaded values.
            viewModel.loadPremiumStatus();
        }
    };

    /**
     * Filled by ProfileFragment_MembersInjector; the same instance is returned from
     * createViewModel and receives the navigator callbacks.
     */
    @Inject
    ProfileViewModel viewModel;

    @Override
    public ProfileViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this fragment the ProfileNavigator, so that onLoginClick, onShareClick and the
        // other click handlers reach the methods below.
        viewModel.setView(this);
        AnalyticsTracker.trackChangeTabBottom(getScreenName());
        // The action string must match the one the purchase code broadcasts. onDestroy unregisters this
        // receiver.
        requireActivity().registerReceiver(purchaseReceiver, new IntentFilter("PURCHASE_CHANGE"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showLogin() {
        // Passes refreshProfile to the dialog as a callback, which reloads every profile field
        // from the repository rather than only the premium flag.
        LoginDialog.newInstance().show(getChildFragmentManager(), this::refreshProfile);
    }

    @Override
    public void showFeedbackDialog() {
        AnalyticsTracker.trackActionProfile("feedback");

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.feedback_title);
        dialogBuilder.setMessage(R.string.feedback_message);
        // Only the OK button is set, and it opens the email composer through sendFeedbackEmail;
        // dismissing the dialog in any other way sends nothing.
        dialogBuilder.setPositiveButton("OK", (dialog, id) -> {
            sendFeedbackEmail(dialog, id);
        });
        dialogBuilder.show();
    }

    @Override
    public void rateApp() {
        AnalyticsTracker.trackActionProfile("rate");
        RateAppHelper.rateApp(getContext());
    }

    @Override
    public void share() {
        try {
            AnalyticsTracker.trackActionProfile("share");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the store listing address built from this app's own package name,
            // so it follows any change of package.
            String shareBody = "https://play.google.com/store/apps/details?id=" + getAppPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requireActivity throws once the fragment is detached, and unregisterReceiver throws for
        // a receiver that is not registered; either exception is logged here rather than raised
        // out of onDestroy.
        try {
            if (purchaseReceiver != null) {

                requireActivity().unregisterReceiver(purchaseReceiver);
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
        }
    }

    @Override
    public void upgrade() {
        // isPremium holds the value from the last loadPremiumStatus call, which the purchase
        // receiver repeats after each purchase broadcast.
        if (viewModel.isPremium.get()) {
            showToastText("You upgraded");
        } else {
            // The result of requireActivity() is cast to MainActivity for launchPurchaseFlow. Any other host
            // throws ClassCastException.
            AnalyticsTracker.trackBuyItem("profile_trigger");
            ((MainActivity) requireActivity()).launchPurchaseFlow();
        }
    }

    private void onSignOutConfirmed(DialogInterface dialog, int id) {
        viewModel.signOut();
    }

    private void sendFeedbackEmail(DialogInterface dialog, int id) {
        try {
            String[] address = {"support@mail.example"};

            // ACTION_SENDTO with a bare mailto: URI lets only email apps handle the intent; the
            // recipient and the subject travel as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, address);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Book Reader");

            // resolveActivity returns null when no installed app handles the intent, and startActivity is
            // then skipped.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshProfile() {
        viewModel.loadProfile();
    }

    @Override
    public void showSignOutDialog() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.sign_out_title);
        dialogBuilder.setMessage(R.string.sign_out_content);
        // The positive button is labelled Cancel and does nothing except close the dialog.
        dialogBuilder.setPositiveButton("Cancel", (dialog, id) -> {
        });
        // The negative button is labelled OK and is the one that signs out, so swapping the labels
        // would change which choice clears the session.
        dialogBuilder.setNegativeButton("OK", (dialog, id) -> {
            onSignOutConfirmed(dialog, id);
        });
        dialogBuilder.show();
    }
}
