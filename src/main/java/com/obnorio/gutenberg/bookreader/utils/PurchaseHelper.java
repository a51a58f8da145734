package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.obnorio.gutenberg.bookreader.R;

import java.util.Date;

/**
 * A Utility class to ask your Android app users to buy paid app.
 * <p>
 * This class counts the days from the first launch of the app and the number of launches of the
 * app. When a certain number of days and launches has elapsed, it shows a dialog to ask a user to
 * buy the paid app.
 * </p>
 */
public class PurchaseHelper {

  /**
   * The date on which the app was installed for the first time
   */
  private static Date installDate = new Date();

  /**
   * The number of times the app was launched
   */
  private static int launchTimes = 0;

  /**
   * Mirrors the stored purchase_opt_out flag. It is refreshed in onAppLaunch and again before each
   * check, so an answer saved by saveOptOut holds from the next check on.
   */
  private static boolean optedOut = false;

  /**
   * Defaults: prompt after 5 days or 2 launches, with the built-in title and message.
   */
  private static PurchaseConfig config = new PurchaseConfig();

  /**
   * Clear the install date and launch count saved in the Shared Preferences
   */
  private static void clearPreferences(Context context) {
    // Mode 0 is Context.MODE_PRIVATE. Only the date and count keys are removed and the opt-out
    // flag survives, so counting starts over at the next launch.
    SharedPreferences preferences = context.getSharedPreferences("PurchaseThisApp", 0);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove("purchase_install_date");
    editor.remove("purchase_launch_times");
    editor.apply();
  }

  /**
   * Call this method when the app is launched to count the days in which the app was launched and
   * the number of launches
   */
  public static void onAppLaunch(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("PurchaseThisApp", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();

    // Get the date of the first installation of the app
    long firstInstall = sharedPreferences.getLong("purchase_install_date", 0);
    // 0 doubles as "never stored", so the first launch records the current time.
    if (firstInstall == 0) {
      // The date of the app's first launch is recorded
      Date nowDate = new Date();
      firstInstall = nowDate.getTime();
      editor.putLong("purchase_install_date", firstInstall);

      log("First install: " + String.valueOf(nowDate.toString()));
    }

    // Get the number of launches of the application
    int launchTimes = sharedPreferences.getInt("purchase_launch_times", 0);
    // We count an additional startup
    launchTimes++;
    // The count is 1 after the first launch and 2 after the second, which meets the default
    // threshold of 2 launches.
    editor.putInt("purchase_launch_times", launchTimes);

    log("Launch times; " + launchTimes);

    editor.apply();

    // apply() updates the in-memory preferences at once, so these reads already see the values
    // written above.
    installDate = new Date(sharedPreferences.getLong("purchase_install_date", 0));
    PurchaseHelper.launchTimes = sharedPreferences.getInt("purchase_launch_times", 0);
    optedOut = sharedPreferences.getBoolean("purchase_opt_out", false);

    logStatus(context);
  }

  private static void logStatus(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("PurchaseThisApp", 0);

    log("*** PurchaseThisApp Status ***");
    log("Install Date: " + new Date(sharedPreferences.getLong("purchase_install_date", 0)));
    log("Launch Times: " + sharedPreferences.getInt("purchase_launch_times", 0));
    log("Opt out: " + sharedPreferences.getBoolean("purchase_opt_out", false));
  }

  /**
   * Prevent from displaying a dialog to the users who already bought the paid app.
   *
   * @param optOut true indicates the users already bought the app when false did not.
   */
  private static void saveOptOut(Context context, boolean optOut) {
    SharedPreferences preferences = context.getSharedPreferences("PurchaseThisApp", 0);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("purchase_opt_out", optOut);
    editor.apply();
  }

  /**
   * Check whether or not show the dialog
   */
  private static boolean shouldShowPrompt() {
    // If you've already bought the app, Do not Show dialog
    if (optedOut) {
      return false;
    }

    // Either condition alone is enough. Launches are checked first, then elapsed days.
    boolean shouldShowBecauseLaunches = launchTimes >= config.launchesUntilPrompt;
    if (shouldShowBecauseLaunches) {
      return true;
    }

    // Work out if we should show the purchase dialog based on number of days since first launch
    long threshold = config.daysUntilPrompt * 24 * 60 * 60 * 1000L;
    long now = new Date().getTime();
    // installDate is loaded by loadCounters. Before the first launch is counted it is the time of
    // the check, so no days have passed.
    boolean shouldShowBecauseDays = now - installDate.getTime() >= threshold;
    return shouldShowBecauseDays;
  }

  /**
   * Shows the dialog that should have been displayed
   */
  private static void showPurchaseDialog(Context context, final PurchaseListener listener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    // Read the dialog settings from the config, or set default values
    int titleResId = config.titleResId != 0 ? config.titleResId : R.string.purchase_dialog_title;

    int messageResId =
        config.messageResId != 0 ? config.messageResId : R.string.purchase_dialog_message;

    builder.setTitle(titleResId);
    builder.setMessage(messageResId);
    // The purchase_dialog_ok action calls the listener, if there is one, and then opts out.
    builder.setPositiveButton(R.string.purchase_dialog_ok, (dialog, which) -> {
      if (listener != null) {
        // User has agreed to buy the app, let's go with it
        listener.onConfirm();
      }
      // Do not show this dialog anymore as you have already bought the app
      saveOptOut(context, true);
    });
    // The purchase_dialog_cancel action resets date and count, so the prompt returns once the
    // thresholds are reached again.
    builder.setNeutralButton(R.string.purchase_dialog_cancel,
        (dialog, which) -> clearPreferences(context)
    );
    // The purchase_dialog_no action opts out like a confirmation, but never calls the listener.
    builder.setNegativeButton(R.string.purchase_dialog_no,
        (dialog, which) -> saveOptOut(context, true)
    );

    // Dismissing without a button is handled like cancel.
    builder.setOnCancelListener(dialog -> clearPreferences(context));

    builder.create().show();
  }

  /**
   * Call this method to decide whether or not display a dialog. When this app not met the
   * conditions, Do nothing and return false.
   */
  public static boolean checkAndShowPrompt(
      Context context,
      final PurchaseListener listener
  ) {
    // Returns true only when the dialog was shown.
    loadCounters(context);
    if (shouldShowPrompt()) {
      showPurchaseDialog(context, listener);
      return true;
    }
    return false;
  }

  /**
   * Loads the counters the earlier launches stored. MainActivity weighs the prompt in onCreate and
   * counts the launch in onStart, after it, so the launch being made is not among them.
   */
  private static void loadCounters(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("PurchaseThisApp", 0);
    long firstInstall = sharedPreferences.getLong("purchase_install_date", 0);
    installDate = firstInstall == 0 ? new Date() : new Date(firstInstall);
    launchTimes = sharedPreferences.getInt("purchase_launch_times", 0);
    optedOut = sharedPreferences.getBoolean("purchase_opt_out", false);
  }

  private static void log(String message) {
  }

  /**
   * Called only from the confirm action. The listener passed in may be null.
   */
  public interface PurchaseListener {
    void onConfirm();
  }

  /**
   * The class to configure the timing of showing the purchase dialog and its contents.
   */
  public static class PurchaseConfig {

    /**
     * The minimum number of days that elapse after the first launch of the app
     */
    private final int daysUntilPrompt;

    /**
     * The minimum number of times of app launches
     */
    private int launchesUntilPrompt;

    /**
     * 0 selects the built-in title and message in showPurchaseDialog.
     */
    private int titleResId = 0;
    private int messageResId = 0;

    public PurchaseConfig() {
      // Arguments are days, then launches.
      this(5, 2);
    }

    public PurchaseConfig(int daysUntilPrompt, int launchesUntilPrompt) {
      this.daysUntilPrompt = daysUntilPrompt;
      this.launchesUntilPrompt = launchesUntilPrompt;
    }
  }
}
