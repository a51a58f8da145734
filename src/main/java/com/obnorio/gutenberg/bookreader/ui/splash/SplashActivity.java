/*
 * Shows a splash screen while a remote config fetch runs, then either opens the main screen or
 * shows an update dialog. onCreate calls initRemoteConfig, whose fetch completes into
 * onFetchCompleted; that method activates the fetched values when the fetch succeeds and then
 * calls checkForUpdate in both cases. checkForUpdate parses the "update_setting" JSON and routes
 * to one of two dialogs or straight to MainActivity. The dialog button handlers then open a store
 * page, quit, or continue into the app. Because onPause finishes the activity, leaving this screen
 * for any reason ends it.
 */
package com.obnorio.gutenberg.bookreader.ui.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Assigned in initRemoteConfig and read by onFetchCompleted and checkForUpdate, so those must
     * only run after initRemoteConfig.
     */
    private FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initRemoteConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes the splash from the back stack once MainActivity or a store
        // page starts, so pressing back does not return here.
        finish();
    }

    /**
     * When the fetch fails, the defaults from remote_config_defaults, or values activated earlier,
     * are still readable, so the check goes ahead anyway. When it succeeds, activation is awaited
     * first so that checkForUpdate reads the just-fetched values.
     */
    private void onFetchCompleted(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(this, activateTask -> checkForUpdate());
        } else {
            checkForUpdate();
        }
    }

    private void onUpdateNowClicked(DialogInterface dialogInterface, int i) {
        AppUtils.openAppInStore(SplashActivity.this);
    }

    /**
     * With force set the negative button reads "Quit" and only closes the splash without opening
     * the main screen; otherwise it reads "Later" and the user continues into the app.
     */
    private void onOptionalUpdateDismissed(boolean force, DialogInterface dialogInterface, int i) {
        if (force) {
            finish();
        } else {
            openMainScreen();
        }
    }

    /**
     * Finishes first, then opens the store link for packageName, which comes from the config and
     * may name a different app, tagged "switch_update".
     */
    private void onAppUpdateClicked(String packageName, DialogInterface dialogInterface, int i) {
        finish();
        AppUtils.openPlayStoreLink(SplashActivity.this, packageName, "switch_update");
    }

    private void onAppUpdateDismissed(boolean force, DialogInterface dialogInterface, int i) {
        if (force) {
            finish();
        } else {
            openMainScreen();
        }
    }

    /**
     * The settings builder applies no custom values, so the default fetch settings stand. Defaults
     * are registered before fetching so getString returns the bundled values if the fetch fails.
     * fetch(1800) accepts cached values up to 1800 seconds (30 minutes) old, so launches within
     * that window reuse the cache.
     */
    private void initRemoteConfig() {
        FirebaseApp.initializeApp(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings
                = new FirebaseRemoteConfigSettings.Builder()
                .build();


        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetch(1800)
                .addOnCompleteListener(this, task -> this.onFetchCompleted(task));
    }

    /**
     * Starts MainActivity with a fade transition; the splash itself is closed by onPause rather
     * than here.
     */
    private synchronized void openMainScreen() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * Title and message are used as given, unlike showAppUpdateDialog, which substitutes fixed
     * text for blank values. Being non-cancelable, the dialog can only be left through one of its
     * two buttons.
     */
    private void showVersionUpdateDialog(String title, String message, boolean force) {
        final String positiveButtonTxt = "Update Now";
        String negativeButtonTxt = "Later";
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setTitle(title);
        mbuilder.setCancelable(false);

        if (force) {
            negativeButtonTxt = "Quit";
        }
        mbuilder.setMessage(message);
        mbuilder.setPositiveButton(positiveButtonTxt,
                (dialog, which) -> onUpdateNowClicked(dialog, which));
        mbuilder.setNegativeButton(negativeButtonTxt,
                (dialog, which) -> onOptionalUpdateDismissed(force, dialog, which));
        mbuilder.setCancelable(false);
        mbuilder.show();
    }

    /**
     * A blank title or message falls back to fixed text. Only a forced dialog is made
     * non-cancelable; an optional one can also be closed by back or an outside touch, and closing
     * it that way runs neither button handler.
     */
    private void showAppUpdateDialog(String title, String message, String packageName, boolean force) {

        String btn_no = "Later";
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        if (StringUtils.isBlank(message)) {
            message = "Please update to the latest version.";
        }
        if (StringUtils.isBlank(title)) {
            title = "New Update Available";
        }
        if (force) {
            btn_no = "Quit";
        }
        builder.setMessage(message).setTitle(title);
        builder.setPositiveButton("Update Now", (dialog, which) -> onAppUpdateClicked(packageName, dialog, which))
                .setNegativeButton(btn_no, (dialog, which) -> onAppUpdateDismissed(force, dialog, which));
        android.app.AlertDialog dialog = builder.create();

        if (force) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.show();
    }

    /**
     * A true switch_app_enable takes precedence and shows the switch dialog whatever the installed
     * version. Otherwise the installed versionCode is compared with update_version. For example,
     * installed 41, update_version 42 and update_enable true shows the version dialog, while
     * installed 42 opens the main screen. In that case update_enable is never read, because &&
     * short-circuits. A missing key, malformed JSON or package lookup failure is logged and falls
     * through to the main screen.
     */
    private void checkForUpdate() {
        int versionUpdate;
        try {
            String jsonString = remoteConfig.getString("update_setting");
            LogUtils.logWarning(jsonString);
            JSONObject jsonObject = new JSONObject(remoteConfig.getString("update_setting"));

            if (jsonObject.getBoolean("switch_app_enable")) {
                showAppUpdateDialog(jsonObject.getString("switch_app_title"),
                        jsonObject.getString("switch_app_msg"),
                        jsonObject.getString("switch_app_package"),
                        jsonObject.getBoolean("switch_app_force"));
            } else {
                versionUpdate = jsonObject.getInt("update_version");// version code
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                int versionCode = pInfo.versionCode;
                if (versionCode < versionUpdate && jsonObject.getBoolean("update_enable")) {
                    showVersionUpdateDialog(jsonObject.getString("update_title"),
                            jsonObject.getString("update_msg"),
                            jsonObject.getBoolean("update_force"));
                } else {
                    openMainScreen();
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            openMainScreen();
        }
    }

}
