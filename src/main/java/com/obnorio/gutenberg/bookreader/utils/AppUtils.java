package com.obnorio.gutenberg.bookreader.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnorio.gutenberg.bookreader.R;

public final class AppUtils {

  /**
   * Request reading or writing to external storage permission
   *
   * @param activity the activity which will be called onRequestPermissionResult
   * @param requestCode the value that will be returned in the onRequestPermissionResult callback
   */
  public static void requestStoragePermission(Activity activity, int requestCode) {
    // Below API 23 storage permissions are granted at install time, so there is nothing to
    // request.
    if (Build.VERSION.SDK_INT < 23) {
      return;
    }
    // Read and write are requested together, and the results arrive tagged with requestCode.
    ActivityCompat.requestPermissions(
        activity, new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        },
        requestCode
    );
  }

  /**
   * Request reading or writing to external storage permission
   *
   * @param fragment the fragment which will be called onRequestPermissionResult
   * @param requestCode the value that will be returned in the onRequestPermissionResult callback
   */
  public static void requestStoragePermissionFromFragment(Fragment fragment, int requestCode) {
    if (Build.VERSION.SDK_INT < 23) {
      return;
    }
    fragment.requestPermissions(new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        },
        requestCode
    );
  }

  private static boolean hasReadPermission(Context context) {
    // Below API 23 this counts as granted without a check.
    return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasStoragePermissions(Context context) {
    return hasReadPermission(context) && hasWritePermission(context);
  }

  private static boolean hasWritePermission(Context context) {
    return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * set number of column of view based on view itemWidth
   *
   * @return number of column
   */
  public static int getColumnCount(Activity activity, float itemWidth) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    // Example: a screen 1080 px wide with itemWidth 320 gives 3 columns. A result of 0 is raised
    // to 1.
    int columns = (int) (displayMetrics.widthPixels / itemWidth);
    return columns > 0 ? columns : 1;
  }


  public static void openAppInStore(final Context context) {
    String appPackageName = context.getPackageName();
    try {
      context.startActivity(
          new Intent(Intent.ACTION_VIEW,
              Uri
                  .parse(context.getResources().getString(R.string.app_market_link) + appPackageName))
      );
    } catch (ActivityNotFoundException anfe) {
      // Fallback for when nothing handles the market link. A failure here is not caught.
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(context.getResources().getString(R.string.app_google_play_store_link) + appPackageName)
      ));
    }
  }

  public static void openPlayStoreLink(Context context, String packageName, String source) {
    try {
      // The referrer is URL-encoded as utm_source=book_reader&utm_medium=<source>. Any failure to
      // start is only printed.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
          "http://play.google.com/store/apps/details?id=" + packageName
              + "&referrer=utm_source%3Dbook_reader%26utm_medium%3D" + source)));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void shareText(Activity context, String content) {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("text/plain");
    share.putExtra(Intent.EXTRA_TEXT, content + "\n\nCheck it out in Play Store: https://app.example/go");
    // A chooser is shown every time, even if the user has picked a default app.
    context.startActivity(Intent.createChooser(share, "Sharing with"));
  }

  /**
   * Opens the link in whatever app handles it; nothing happens when no app does.
   */
  public static void openUrl(Activity activity, String url) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
}
