package com.obnorio.gutenberg.bookreader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.obnorio.gutenberg.bookreader.R;

import java.util.Date;

/**
 * Asks users to rate the app in the store.
 * <p>
 * This class counts the days from the first launch of the app and the number of launches, like
 * PurchaseHelper does for the purchase prompt. When a certain number of days and launches has
 * elapsed, it shows a dialog to ask the user to rate the app. A user who rated it, or said no, is
 * not asked again.
 * </p>
 */
public class RateAppHelper {

  private static final String PREFS_NAME = "RateThisApp";
  private static final String KEY_INSTALL_DATE = "rate_install_date";
  private static final String KEY_LAUNCH_TIMES = "rate_launch_times";
  private static final String KEY_OPT_OUT = "rate_opt_out";

  /**
   * The prompt shows once both are reached: days since the first launch and launches counted.
   */
  private static final int DAYS_UNTIL_PROMPT = 3;
  private static final int LAUNCHES_UNTIL_PROMPT = 5;

  /**
   * Call this method when the app starts (MainActivity's onStart), to count the launches and record
   * the first launch date.
   */
  public static void onAppStart(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    if (preferences.getLong(KEY_INSTALL_DATE, 0) == 0) {
      editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
    }
    editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1);
    editor.apply();
  }

  /**
   * Shows the rate dialog when the thresholds are reached and the user has not opted out. It reads
   * the stored counters: MainActivity weighs the prompt in onCreate, before onStart counts that
   * start, so the prompt comes on the start after the fifth.
   */
  public static void showRatePrompt(Activity activity) {
    if (shouldShowPrompt(activity)) {
      showRateDialog(activity);
    }
  }

  /**
   * A user who just bought the app is asked at once, unless they opted out.
   */
  public static void onPurchaseSuccess(Activity activity) {
    if (!isOptedOut(activity)) {
      showRateDialog(activity);
    }
  }

  /**
   * Opens the app's store page and stops asking.
   */
  public static void rateApp(Context context) {
    saveOptOut(context, true);
    AppUtils.openAppInStore(context);
  }

  private static boolean isOptedOut(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_OPT_OUT, false);
  }

  private static boolean shouldShowPrompt(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    if (preferences.getBoolean(KEY_OPT_OUT, false)) {
      return false;
    }
    long installDate = preferences.getLong(KEY_INSTALL_DATE, 0);
    if (installDate == 0) {
      // onAppStart has not run yet: nothing is counted.
      return false;
    }
    long threshold = DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L;
    return preferences.getInt(KEY_LAUNCH_TIMES, 0) >= LAUNCHES_UNTIL_PROMPT
        && new Date().getTime() - installDate >= threshold;
  }

  private static void saveOptOut(Context context, boolean optOut) {
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_OPT_OUT, optOut)
        .apply();
  }

  /**
   * Rate opens the store; later starts the count again; no stops asking.
   */
  private static void showRateDialog(Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.rate_dialog_title);
    builder.setMessage(R.string.rate_dialog_message);
    builder.setPositiveButton(R.string.rate_dialog_ok, (dialog, which) -> rateApp(activity));
    builder.setNeutralButton(R.string.rate_dialog_cancel, (dialog, which) -> clearPreferences(activity));
    builder.setNegativeButton(R.string.rate_dialog_no, (dialog, which) -> saveOptOut(activity, true));
    builder.setOnCancelListener(dialog -> clearPreferences(activity));
    builder.create().show();
  }

  /**
   * Clears the first launch date and the launch count; the opt-out flag stays.
   */
  private static void clearPreferences(Context context) {
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .remove(KEY_INSTALL_DATE)
        .remove(KEY_LAUNCH_TIMES)
        .apply();
  }
}
