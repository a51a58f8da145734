/*
 * Turns incoming FCM data messages into a delayed broadcast to AlarmPushReceiver.
 * onMessageReceived reads type, title, content, book_id and priority from the data map and drops
 * any message without a type. It copies the fields into a Bundle, and shouldNotify filters them by
 * type against preferences in the gutenberg_pref store. An accepted message replaces any pending
 * alarm with one set for today or tomorrow at the preferred hour. Every message that has a type
 * also re-arms the reminders through ReminderManager.
 */
package com.obnorio.gutenberg.bookreader.utils.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.obnorio.gutenberg.bookreader.utils.reminder.AlarmPushReceiver;
import com.obnorio.gutenberg.bookreader.utils.reminder.ReminderManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Uses the same receiver class and request code 0 as scheduleAlarm, so the PendingIntent
     * matches the pending alarm (extras are ignored when matching). It cancels both the alarm and
     * the PendingIntent itself.
     */
    private void cancelAlarm(AlarmManager alarmManager) {
        Intent intent = new Intent(this, AlarmPushReceiver.class);
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        alarmManager.cancel(alarmIntent);
        alarmIntent.cancel();
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences("gutenberg_pref", MODE_PRIVATE);
    }

    private void scheduleAlarm(Bundle bundle) {

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // With flags 0, getBroadcast would otherwise hand back the existing PendingIntent with its
        // old extras. Cancelling first makes the new bundle take effect.
        cancelAlarm(alarmManager);
        Intent intent1 = new Intent(this, AlarmPushReceiver.class);
        intent1.putExtras(bundle);
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent1, 0);

        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();

        // The hour comes from the time_alarm preference, default 10. The minute is random in 0 to
        // 58, since nextInt(59) excludes 59.
        firingCal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("time_alarm", 10)); // At the hour you wanna fire

        Random random = new Random();

        firingCal.set(Calendar.MINUTE, random.nextInt(59)); // Particular minute
        firingCal.set(Calendar.SECOND, 0); // particular second

        long intendedTime = firingCal.getTimeInMillis();
        long currentTime = currentCal.getTimeInMillis();

        alarmManager.cancel(alarmIntent);

        // Keeps today's time when it is at most two hours (7,200,000 ms) in the past. Example: at
        // 11:30 with a target of 10:20, the target is 70 minutes ago, so it is set today, and a
        // past RTC time fires right away. At 13:00 the same target is 160 minutes ago, so it moves
        // to 10:20 tomorrow.
        if (intendedTime >= currentTime - 7200000) {
            // set from today
            alarmManager.set(AlarmManager.RTC, intendedTime, alarmIntent);
        } else {
            // set from next day
            firingCal.add(Calendar.DATE, 1); // add one day

            intendedTime = firingCal.getTimeInMillis();
            alarmManager.set(AlarmManager.RTC, intendedTime, alarmIntent);
        }
    }

    /**
     * global always passes. purchase passes only while PREF_KEY_IS_REMOVE_ADS is false (default
     * false), and new_book only while PREF_KEY_SETTING_NOTIFICATION is true (default true). Any
     * other type is rejected, and comparisons ignore case.
     */
    private boolean shouldNotify(String type) {
        return  type.equalsIgnoreCase("global") ||
                (type.equalsIgnoreCase("purchase") && !getPrefs().getBoolean("PREF_KEY_IS_REMOVE_ADS",false)) ||
                (type.equalsIgnoreCase("new_book") && getPrefs().getBoolean("PREF_KEY_SETTING_NOTIFICATION",true));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Map<String, String> map = message.getData();
        String type = map.get("type");
        String title = map.get("title");
        String content = map.get("content");

        LogUtils.logInfo("type " + type + " title " + title + " content " + content);

        // Without a type the message cannot be filtered, so it is reported and dropped before any
        // alarm or reminder work.
        if(type == null) {
            AnalyticsTracker.logException(new InvalidParameterException("Type is null: " + title));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("book_id", map.get("book_id"));
        bundle.putString("priority", map.get("priority"));

        if (shouldNotify(type)) {
            scheduleAlarm(bundle);
        }

        // Runs for every typed message, whatever shouldNotify decided. Any failure is printed and
        // swallowed, so it cannot undo the alarm already scheduled.
        try {
            // Set the alarm here.
            LogUtils.logInfo(getClass().getSimpleName() + ": BootReceiver fired!");
            ReminderManager reminderMgr = new ReminderManager(this);
            reminderMgr.setAlarmsAtBoot();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Only defers to the base class; topics are not re-subscribed here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

}
