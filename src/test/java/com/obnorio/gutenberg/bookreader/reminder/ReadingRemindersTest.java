package com.obnorio.gutenberg.bookreader.reminder;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reading reminders: the long-absence and continue-reading alarms set when the app opens, the
 * notifications they post when they fire, and the alarms set again after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRemindersTest {

    private static final String LONG_ABSENCE = "com.obnorio.intent.action.FIRE_ALARM";
    private static final String CONTINUE_READING = "com.obnorio.intent.action.ACTION_REMIND_CONTINUE_READING";
    /** The system property the remote-config stand-in reads its values file from. */
    private static final String REMOTE_CONFIG_VALUES = "firebase.remoteconfig.values";

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void continueReadingReminderNamesTheBookAndOpensIt() throws Exception {
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity main = controller.get();
        assertNotNull(alarm(LONG_ABSENCE));
        ScheduledAlarm reading = alarm(CONTINUE_READING);
        assertNotNull("no continue-reading alarm", reading);

        startReading(main);

        reading.operation.send();
        assertTrue("no continue-reading notification", waitUntil(() -> notifications().getNotification(155) != null));
        Notification notification = notifications().getNotification(155);
        assertEquals("channel_reminder", notification.getChannelId());
        assertEquals("You are reading book Pride and Prejudice",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A tap opens the book's detail in MainActivity.
        notification.contentIntent.send();
        Intent tap = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        idle();
        assertEquals(R.id.bookDetailFragment, main.getNavController().getCurrentDestination().getId());
        assertTrue(waitUntil(() -> findText(root(main), "Pride and Prejudice") != null));

        // The long-absence reminder posts beside it and opens the app as it is.
        alarm(LONG_ABSENCE).operation.send();
        idle();
        assertNotNull(notifications().getNotification(155));
        notifications().getNotification(101).contentIntent.send();
        assertFalse(shadowOf(app()).getNextStartedActivity().hasExtra("type_notify"));
    }

    @Test
    public void longAbsenceReminderStopsAfterMaxTimesUntilTheAppOpensAgain() throws Exception {
        startFromLauncher();
        ScheduledAlarm absence = alarm(LONG_ABSENCE);
        // reminder_max_time is 3 in the defaults.
        for (int i = 0; i < 3; i++) {
            clearNotifications();
            absence.operation.send();
            idle();
            Notification notification = notifications().getNotification(101);
            assertNotNull("fire " + (i + 1) + " posted nothing", notification);
            assertEquals("channel_reminder", notification.getChannelId());
        }
        clearNotifications();
        absence.operation.send();
        idle();
        assertNull(notifications().getNotification(101));
        assertNull("the alarm still repeats after the last reminder", alarm(LONG_ABSENCE));

        startFromLauncher();
        assertNotNull(alarm(LONG_ABSENCE));
    }

    /**
     * The boot comes in a new process, where no splash has run: remote config is made again from
     * what the app kept of it (its defaults and the values activated at the last start).
     */
    @Test
    public void bootSetsTheAlarmsAgainFromTheLastOpenTime() throws Exception {
        // Remote config asks for reminders every 12 hours instead of the default 24.
        File values = File.createTempFile("remote-config", ".json");
        values.deleteOnExit();
        Files.write(values.toPath(), "{\"reminder_second\":43200,\"reminder_second_reading\":43200}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(REMOTE_CONFIG_VALUES, values.getAbsolutePath());
        try {
            newProcess();
            startFromLauncher();
            // A reboot: the receiver runs in a new process.
            newProcess();
            long opened = reminderPrefs().getLong("PROPERTY_LASTOPEN", 0);
            clearAlarms();

            app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            idle();
            // Opened just now: the first reminders fall one interval (43200 s) after the open.
            assertNotNull("no alarm set again at boot", alarm(LONG_ABSENCE));
            assertEquals(opened + 43200000L, alarm(LONG_ABSENCE).triggerAtTime, 1000);
            assertEquals(43200000L, alarm(LONG_ABSENCE).interval);
            assertEquals(opened + 43200000L, alarm(CONTINUE_READING).triggerAtTime, 1000);

            // Last opened two days ago: overdue reminders come 10 and 50 minutes after the boot.
            reminderPrefs().edit()
                    .putLong("PROPERTY_LASTOPEN", opened - 2 * 86400000L)
                    .putLong("PROPERTY_LASTOPEN_READING", opened - 2 * 86400000L).commit();
            clearAlarms();
            long booted = System.currentTimeMillis();
            app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            idle();
            assertEquals(booted + 10 * 60000L, alarm(LONG_ABSENCE).triggerAtTime, 5000);
            assertEquals(booted + 50 * 60000L, alarm(CONTINUE_READING).triggerAtTime, 5000);
        } finally {
            // The instance outlives this test: activate empty values so the defaults stand again.
            Files.write(values.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            config.fetch(0);
            config.activate();
            System.clearProperty(REMOTE_CONFIG_VALUES);
        }
    }

    /**
     * What a new process starts with (the test's statics outlive the app): Firebase set up by the
     * manifest's provider, remote config not yet made.
     */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(FirebaseApp.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Puts a book on the reading list, as opening it from its detail screen does. */
    private static void startReading(MainActivity main) {
        Book book = new Book();
        book.setId(1);
        book.setTitle("Pride and Prejudice");
        main.viewModel.getDataManager().observeSaveBookAsReading(book).subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static void clearNotifications() {
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static SharedPreferences reminderPrefs() {
        return app().getSharedPreferences("ReminderManager_PREFSNAME", Context.MODE_PRIVATE);
    }

    /** The scheduled alarm that sends the given reminder action, or null. */
    private static ScheduledAlarm alarm(String action) {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                return alarm;
            }
        }
        return null;
    }
}
