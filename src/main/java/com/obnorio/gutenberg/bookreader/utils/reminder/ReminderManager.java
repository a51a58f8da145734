/*
 * Schedules and fires two repeating reminder notifications, kept apart by their own alarm action,
 * request code and preference keys. Opening the app records the time, resets that type's fired
 * count and schedules an inexact repeating alarm one interval ahead. ReminderAlarmReceiver routes
 * each firing to notifyLongAbsence or notifyContinueReading. These post a notification and raise
 * the count until it reaches the configured maximum, then cancel the alarm. After a reboot,
 * setAlarmsAtBoot rebuilds both alarms from the stored open time and count.
 */
package com.obnorio.gutenberg.bookreader.utils.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.local.db.AppDatabase;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.db.BookDb;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;

// Alarm type 0: long absence reminder, 1: continue reading reminder
public class ReminderManager {
    /**
     * Used for preferences, the alarm service and PendingIntents; the two notify methods also
     * receive their own context argument.
     */
    private Context context;
    /**
     * Interval in seconds for type 0. It is always multiplied by 1000L so the milliseconds are
     * computed as long; an int product would overflow past about 24.8 days.
     */
    private int reminderIntervalSeconds;
    /**
     * Once the stored type 0 count reaches this value, firings stop posting and cancel the alarm
     * instead.
     */
    private int maxAlarmCount;
    private boolean remindEnabled;

    /**
     * Type 1 counterparts of the three fields above, used for the continue-reading reminder.
     */
    private int readingIntervalSeconds;
    private int maxReadingAlarmCount;
    private boolean readingReminderEnabled;

    /**
     * All six settings are read from Remote Config once. getInstance builds a new object on every
     * call, so each alarm event sees the values current at that moment.
     */
    public ReminderManager(Context context) {
        this.context = context;
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        remindEnabled = mFirebaseRemoteConfig.getBoolean("reminder_enable");
        maxAlarmCount = (int) mFirebaseRemoteConfig.getLong("reminder_max_time");
        reminderIntervalSeconds = (int) mFirebaseRemoteConfig.getLong("reminder_second");

        readingReminderEnabled = mFirebaseRemoteConfig.getBoolean("reminder_enable_reading");
        maxReadingAlarmCount = (int) mFirebaseRemoteConfig.getLong("reminder_max_time_reading");
        readingIntervalSeconds = (int) mFirebaseRemoteConfig.getLong("reminder_second_reading");
    }


    /**
     * Cancels both the scheduled alarm and the PendingIntent itself. The rebuilt PendingIntent
     * matches the scheduled one because buildPendingIntent always yields the same action and
     * request code for a given type.
     */
    private void cancelAlarm(AlarmManager alarmManager, int type) {
        LogUtils.logInfo(logTag + "CANCEL Alarm");
        PendingIntent i = buildPendingIntent(type);
        alarmManager.cancel(i);
        i.cancel();
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Type 0 gets the FIRE_ALARM action and request code 133828, and any other type gets the
     * continue-reading action and 123568. ReminderAlarmReceiver dispatches on these actions.
     */
    private PendingIntent buildPendingIntent(int type) {
        Intent i = new Intent(context, ReminderAlarmReceiver.class);
        i.setAction(type == 0 ? "com.obnorio.intent.action.FIRE_ALARM" : "com.obnorio.intent.action.ACTION_REMIND_CONTINUE_READING");
        int code = type == 0 ? 133828 : 123568;
        return PendingIntent.getBroadcast(context, code, i, 0);
    }

    /**
     * A separate preference file holds, for each type, the last open time in epoch milliseconds
     * and the number of reminders fired since then.
     */
    private static final String PREFS_NAME = "ReminderManager_PREFSNAME";
    private static final String PROPERTY_LASTOPEN = "PROPERTY_LASTOPEN";
    private static final String PROPERTY_NALARM = "PROPERTY_NALARM";
    private static final String PROPERTY_LASTOPEN_READING = "PROPERTY_LASTOPEN_READING";
    private static final String PROPERTY_NALARM_READING = "PROPERTY_NALARM_READING";

    private SharedPreferences getPreferences(Context c) {
        return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * No caching: every call returns a new instance.
     */
    public static ReminderManager getInstance(Context context) {
        return new ReminderManager(context);
    }

    private static final String logTag = "b";

    /**
     * With no saved time, the default 0 yields the epoch, so setAlarmsAtBoot sees an elapsed time
     * beyond any interval and takes its fallback branch.
     */
    private Calendar getLastOpenTime(int type) {
        long lastOpen = getPreferences(context).getLong(type == 0
                ? PROPERTY_LASTOPEN : PROPERTY_LASTOPEN_READING, 0);
        Calendar lastOpenCal = Calendar.getInstance();
        lastOpenCal.setTimeInMillis(lastOpen);
        LogUtils.logInfo(logTag + "getLastTimeOpen: " + lastOpenCal.toString());
        return lastOpenCal;
    }

    private int getAlarmCount(int type) {
        return getPreferences(context).getInt(type == 0
                ? PROPERTY_NALARM : PROPERTY_NALARM_READING, 0);
    }

    /**
     * RTC does not wake the device, and inexact repetition lets the system shift firings. The
     * check against 43200000 ms (12 hours) only writes a log line; the alarm is scheduled either
     * way.
     */
    private void scheduleRepeatingAlarm(AlarmManager alarmManager, long triggerAt, long interval, int type) {
        if (interval < 43200000L) LogUtils.logInfo(logTag + "STOP SETTING ALARM BY MY_GUARD: " + interval + " < 43200000");

        LogUtils.logInfo(logTag + "set alarm: with type::  " + type + "triggerAt= " + triggerAt + " Milliseconds: "
                + " and interval= " + interval + " Milliseconds");
        alarmManager.setInexactRepeating(AlarmManager.RTC, triggerAt, interval, buildPendingIntent(type));
    }

    /**
     * Stores now as the last open time and resets the fired count to 0, so each app open starts a
     * new series with the full maximum available.
     */
    private void saveOpenTime(int type) {
        long t = System.currentTimeMillis();
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (type == 0) {
            editor.putLong(PROPERTY_LASTOPEN, t);
            editor.putInt(PROPERTY_NALARM, 0);
            editor.apply();
            LogUtils.logInfo(logTag + "update open app time: saved:" + t + " and reset nTimeAlarm");
        } else {
            editor.putLong(PROPERTY_LASTOPEN_READING, t);
            editor.putInt(PROPERTY_NALARM_READING, 0);
            editor.apply();
            LogUtils.logInfo(logTag + "update open app time listening: saved:" + t + " and reset nTimeAlarm");
        }
    }

    /**
     * The firing is counted before the database lookup, so a firing that finds no book still uses
     * up one allowed reminder.
     */
    public void notifyContinueReading(final Context context) {
        int nstoredAlarm = getAlarmCount(1);
        if (nstoredAlarm < maxReadingAlarmCount) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putInt(PROPERTY_NALARM_READING, nstoredAlarm + 1);
            editor.apply();
            try {
                // The Room query runs on a separate thread. The surrounding catch only covers
                // creating and starting that thread, not exceptions thrown inside run.
                new Thread() {
                    @Override
                    public void run() {
                        RoomDatabase.Builder<AppDatabase> dbBuilder = Room.databaseBuilder(context, AppDatabase.class, "gutenberg.db");
                        dbBuilder.addMigrations(AppDatabase.MIGRATION_2_3);
                        // A database instance is built for each firing and closed in finally
                        // before the result is used.
                        AppDatabase mDb = dbBuilder.build();
                        final BookDb localBook;
                        try {
                            localBook = mDb.bookDao().getLatestBook();
                        } finally {
                            mDb.close();
                        }
                        // With no stored book, no notification is shown.
                        if (localBook == null) return;

                        Book lastedBook = localBook.toBook();
                        Intent notifiIntent = new Intent(context, MainActivity.class);
                        Bundle extras = new Bundle();
                        extras.putInt("type_notify", 1003);
                        extras.putSerializable("downloaded_book", lastedBook);
                        notifiIntent.putExtras(extras);
                        // Extras do not make PendingIntents distinct, so this one takes its own
                        // request code; with the long absence one's (0) they would share extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 155, notifiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            String NOTIFICATION_CHANNEL_ID = "channel_reminder";
                            try {
                                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Gutenberg", NotificationManager.IMPORTANCE_LOW);
                                notificationManager.createNotificationChannel(notificationChannel);
                            } catch (Exception e) {

                                AnalyticsTracker.logException(e);

                            }

                        }

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_reminder");
                        builder.setSmallIcon(R.drawable.ic_notify);
                        builder.setContentTitle("Continue reading book");
                        builder.setContentText("You are reading book " + lastedBook.getTitle());
                        builder.setAutoCancel(true);
                        builder.setContentIntent(pendingIntent);

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id 155 makes a later reading reminder replace the earlier one
                        // instead of stacking.
                        notificationManager.notify(155, builder.build());
                    }
                }.start();
            } catch (Exception e) {
                AnalyticsTracker.logException(e);
            }
        } else if (context != null) cancelAlarm(getAlarmManager(), 1);
    }

    /**
     * Package-private and reached from ReminderAlarmReceiver. While under maxAlarmCount, it raises
     * the type 0 count and posts a fixed message; otherwise it cancels the type 0 alarm.
     */
    void notifyLongAbsence(Context context) {
        int nstoredAlarm = getAlarmCount(0);
        if (nstoredAlarm < maxAlarmCount) {
            LogUtils.logInfo(logTag + "Fire Alarm! " + nstoredAlarm + " < " + maxAlarmCount);
            //increment number of alarms already fired

            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putInt(PROPERTY_NALARM, nstoredAlarm + 1);
            editor.apply();

            // Request code 0 with a bare MainActivity intent; FLAG_UPDATE_CURRENT reuses any
            // matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                String NOTIFICATION_CHANNEL_ID = "channel_reminder";
                try {
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Gutenberg", NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(notificationChannel);
                } catch (Exception e) {

                    AnalyticsTracker.logException(e);

                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_reminder");
            builder.setSmallIcon(R.drawable.ic_notify);
            builder.setContentTitle("Long time no see");
            builder.setContentText("Many books are waiting you explore. Let's come back with us!");
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 101 makes repeated long-absence reminders replace one another.
            notificationManager.notify(101, builder.build());
        } else {
            LogUtils.logInfo(logTag + "Don't fire alarm: " + nstoredAlarm + " >= " + maxAlarmCount);
            //Long absence from app
            if (this.context != null) cancelAlarm(getAlarmManager(), 0);
        }
    }

    /**
     * AlarmManager alarms do not survive a reboot, so each enabled type is cancelled and
     * rescheduled where its series would have continued. Fired counts are kept here, not reset.
     */
    public void setAlarmsAtBoot() {
        LogUtils.logInfo(logTag + "setAlarmAtBoot");

        if (remindEnabled) {
            AlarmManager alarmManager = getAlarmManager();
            cancelAlarm(alarmManager, 0);
            long dMilli;
            Calendar lastTimeOpenCal = getLastOpenTime(0);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            // This is the time elapsed since the last open. It is negative if the clock moved
            // back, which sends the case to the fallback branch.
            dMilli = now.getTimeInMillis() - lastTimeOpenCal.getTimeInMillis();
            int nstoredAlarm = getAlarmCount(0);
            if (dMilli <= (1000L * reminderIntervalSeconds) && dMilli >= 0 && nstoredAlarm < maxAlarmCount) {
                // Turns the elapsed time into what is left of the interval. Example: interval
                // 86400 s, last open 20 h ago: 72,000,000 ms becomes 14,400,000 ms. The first
                // firing is then 14,400 s (4 h) from now, then every 24 h; leftover milliseconds
                // are truncated.
                dMilli = 1000L * reminderIntervalSeconds - dMilli;
                now.add(Calendar.SECOND, (int) (dMilli / 1000));
                //trigger repeating alarm later
                scheduleRepeatingAlarm(alarmManager, now.getTimeInMillis(), 1000L * reminderIntervalSeconds, 0);
                LogUtils.logInfo(logTag + "dMilli=" + dMilli);
            } else {
                // The interval has already elapsed, but reminders remain, so the alarm fires
                // shortly after boot rather than a full interval later.
                if (nstoredAlarm < maxAlarmCount) {
                    // trigger repeating the first alarm later
                    LogUtils.logInfo(logTag + "remindTime passed, fire after 10 minutes");
                    now.add(Calendar.MINUTE, 10);
                    scheduleRepeatingAlarm(alarmManager, now.getTimeInMillis(), 1000L * reminderIntervalSeconds, 0);
                } else {
                    // With the count used up, the alarm stays cancelled until an app open resets
                    // the count.
                    LogUtils.logInfo(logTag + "Maximum number of times to trigger alarm! " + nstoredAlarm + ":" + maxAlarmCount);
                }
            }
        }

        // The same logic for the reading reminder, using its own keys and a 50-minute fallback.
        if (readingReminderEnabled) {
            AlarmManager alarmManager = getAlarmManager();
            cancelAlarm(alarmManager, 1);
            long dMilli;
            Calendar lastTimeListen = getLastOpenTime(1);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            dMilli = now.getTimeInMillis() - lastTimeListen.getTimeInMillis();
            int nstoredAlarm = getAlarmCount(1);
            if (dMilli <= (1000L * readingIntervalSeconds) && dMilli >= 0 && nstoredAlarm < maxReadingAlarmCount) {
                dMilli = 1000L * readingIntervalSeconds - dMilli;
                now.add(Calendar.SECOND, (int) (dMilli / 1000));
                //trigger repeating alarm later
                scheduleRepeatingAlarm(alarmManager, now.getTimeInMillis(), 1000L * readingIntervalSeconds, 1);
                LogUtils.logInfo(logTag + "dMilli=" + dMilli);
            } else {
                if (nstoredAlarm < maxReadingAlarmCount) {
                    // trigger repeating the first alarm later
                    LogUtils.logInfo(logTag + "remindTime passed, fire after 50 minutes");
                    now.add(Calendar.MINUTE, 50);
                    scheduleRepeatingAlarm(alarmManager, now.getTimeInMillis(), 1000L * readingIntervalSeconds, 1);
                } else {
                    LogUtils.logInfo(logTag + "Maximum number of times to trigger alarm! " + nstoredAlarm + ":" + maxReadingAlarmCount);
                }
            }
        }
    }


    /**
     * The open time is saved even when reminders are disabled. The first firing comes one full
     * interval from now.
     */
    public void setAlarmOnAppOpen() {
        LogUtils.logInfo("setAlarmReminderAppOpen");
        saveOpenTime(0);
        if (remindEnabled) {
            AlarmManager alarmManager = getAlarmManager();
            // Any earlier type 0 series is dropped before the new one is scheduled.
            cancelAlarm(alarmManager, 0);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            now.add(Calendar.SECOND, reminderIntervalSeconds);
            scheduleRepeatingAlarm(alarmManager, now.getTimeInMillis(), 1000L * reminderIntervalSeconds, 0);
        }
    }

    /**
     * The type 1 counterpart of setAlarmOnAppOpen, using the reading interval and reading enable
     * flag.
     */
    public void setReadingAlarmOnAppOpen() {
        saveOpenTime(1);
        if (readingReminderEnabled) {
            AlarmManager am = getAlarmManager();
            cancelAlarm(am, 1);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            now.add(Calendar.SECOND, readingIntervalSeconds);
            scheduleRepeatingAlarm(am, now.getTimeInMillis(), 1000L * readingIntervalSeconds, 1);
        }
    }
}
