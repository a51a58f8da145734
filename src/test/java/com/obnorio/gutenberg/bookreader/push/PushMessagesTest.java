/*
 * Feeds hand-built RemoteMessage bundles to MyFireBaseMessagingService and reads the shadowed
 * AlarmManager for the alarm aimed at AlarmPushReceiver, which holds a message until its hour. The
 * default time zone is replaced with a fixed offset so that now falls at a chosen local hour, and
 * app opens through startFromLauncher record their hours in "gutenberg_pref" under "list_hour" and
 * "time_alarm". Firing the alarm posts a notification; tapping it starts MainActivity with a
 * "type_notify" value that the tests pass to controller.newIntent. The original zone is restored
 * after every test.
 */
package com.obnorio.gutenberg.bookreader.push;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;
import com.obnorio.gutenberg.bookreader.utils.fcm.MyFireBaseMessagingService;
import com.obnorio.gutenberg.bookreader.utils.reminder.AlarmPushReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Push messages: the topics subscribed on start, the hour learned from app opens, a message held
 * by an alarm until that hour, and its notification routed into MainActivity by type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Captured when the class loads, before any test changes the default.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void newBookPushComesAtTheLearnedHourAndOpensTheBook() throws Exception {
        // Opening at 20:30 records 20 as the learned hour and subscribes the three topics, read
        // back from the log.
        setLocalHour(20);
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity main = controller.get();
        assertEquals(List.of("new_book", "global", "purchase"), subscribedTopics());
        assertEquals(20, prefs().getInt("time_alarm", -1));

        // The book id travels as a string and becomes the notification id, 2.
        receive("new_book", "New book", "Emma is here", "2");
        ScheduledAlarm alarm = pushAlarm();
        // The message is held until the learned hour, 20.
        assertEquals(20, hourOf(alarm));

        fire(alarm);
        Notification notification = notifications().getNotification(2);
        assertNotNull("the alarm posted nothing", notification);
        assertEquals("channel_gutenberg_alarm", notification.getChannelId());
        assertEquals("New book", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent tap = tap(notification);
        // A new_book tap carries 1000, which routes MainActivity to the book's detail page.
        assertEquals(1000, tap.getIntExtra("type_notify", 0));
        controller.newIntent(tap);
        idle();
        assertEquals(R.id.bookDetailFragment, main.getNavController().getCurrentDestination().getId());
        assertTrue(waitUntil(() -> findText(root(main), "Emma") != null));
    }

    @Test
    public void pushForTheBookOnScreenLeavesItAndAnotherBookOpensOverIt() throws Exception {
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity main = controller.get();
        // The same book twice: the second tap does not stack another copy, so the entry below is
        // still home.
        for (String bookId : new String[] {"2", "2"}) {
            receive("new_book", "New book", "Emma is here", bookId);
            fire(pushAlarm());
            controller.newIntent(tap(notifications().getNotification(2)));
            assertTrue(waitUntil(() -> findText(root(main), "Emma") != null));
        }
        assertEquals(R.id.navigation_home, main.getNavController().getPreviousBackStackEntry().getDestination().getId());

        receive("new_book", "New book", "Tom is here", "3");
        fire(pushAlarm());
        controller.newIntent(tap(notifications().getNotification(3)));
        idle();
        // A different book opens over the first, so the entry below is now a detail page.
        assertEquals(R.id.bookDetailFragment, main.getNavController().getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void learnedHourSkipsEarlyMorningAndFavoursTheBusiestThreeHours() throws Exception {
        // Opens from 1 to 5 o'clock are not counted: the push comes at the default hour, 10.
        setLocalHour(3);
        startFromLauncher();
        assertFalse(prefs().contains("time_alarm"));
        receive("global", "Hello", "News", null);
        assertEquals(10, hourOf(pushAlarm()));

        // Morning opens (9 twice, 10 once) outweigh one at 20: 9 o'clock, which has passed, so tomorrow.
        int[] hours = new int[24];
        // Stored as JSON under list_hour; the launch at 20:30 adds one open at 20, giving 9:2,
        // 10:1, 20:1 and a learned hour of 9.
        hours[9] = 2;
        hours[10] = 1;
        prefs().edit().putString("list_hour", toJson(hours)).commit();
        setLocalHour(20);
        startFromLauncher();
        assertEquals(9, prefs().getInt("time_alarm", -1));
        receive("global", "Hello", "News", null);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(pushAlarm().triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // 9:00 is already past at 20:30, so the alarm is set for tomorrow.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));

        // Evening opens (19 three times, 20 once): 19 o'clock, up to two hours past, stays today.
        hours = new int[24];
        // With the launch, the counts are 19:3 and 20:1; 19:00 is 90 minutes before 20:30, inside
        // two hours, so today is kept.
        hours[19] = 3;
        prefs().edit().putString("list_hour", toJson(hours)).commit();
        startFromLauncher();
        assertEquals(19, prefs().getInt("time_alarm", -1));
        receive("global", "Hello", "News", null);
        at.setTimeInMillis(pushAlarm().triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void globalOpensTheAppAndPurchaseTheFlowUntilAdsAreRemoved() throws Exception {
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity main = controller.get();

        receive("global", "Hello", "News", null);
        fire(pushAlarm());
        // Messages without a book id use notification id 0.
        Intent tap = tap(notifications().getNotification(0));
        // A global tap carries 1001 and lands on home; a purchase tap carries 1002.
        assertEquals(1001, tap.getIntExtra("type_notify", 0));
        controller.newIntent(tap);
        idle();
        assertEquals(R.id.navigation_home, main.getNavController().getCurrentDestination().getId());

        receive("purchase", "No ads", "Read without ads", null);
        fire(pushAlarm());
        tap = tap(notifications().getNotification(0));
        assertEquals(1002, tap.getIntExtra("type_notify", 0));
        // Cleared so the check below sees only what this tap logged.
        ShadowLog.clear();
        controller.newIntent(tap);
        // Three seconds of main-looper time let the purchase flow start and end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The billing stand-in's flow ends with the user cancelling.
        assertTrue("the purchase flow did not open", logged("Purchase flow ended with code 1"));

        // Once ads are removed, a purchase push is not scheduled, and one already due shows nothing.
        receive("purchase", "No ads", "Read without ads", null);
        // Scheduled while ads were still shown; turning them off afterwards must stop it showing.
        ScheduledAlarm due = pushAlarm();
        main.viewModel.getDataManager().setRemoveAds(true);
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll cleared earlier notifications, so a count of 0 means the due alarm posted
        // nothing.
        fire(due);
        assertEquals(0, notifications().size());
        receive("purchase", "No ads", "Read without ads", null);
        assertNull(pushAlarm());
    }

    @Test
    public void messageWithoutAKnownTypeSchedulesNothing() throws Exception {
        startFromLauncher();
        // Cleared so that only alarms set by the messages below are counted.
        clearAlarms();
        receive(null, "Hello", "News", null);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // A typed message, shown or not, sets the reading reminders again.
        receive("sale", "Hello", "News", null);
        assertNull(pushAlarm());
        // A known type with no push alarm still leaves two scheduled alarms, the reading
        // reminders.
        assertEquals(2, alarms().getScheduledAlarms().size());
    }

    /** Makes the local time now half past the given hour. */
    private static void setLocalHour(int hour) {
        // Minutes into the current UTC day; the offset moves that to half past the hour, e.g. UTC
        // 22:10 is 1330, so hour 20 gives 1230 - 1330 = -100 minutes.
        int utcMinutes = (int) (System.currentTimeMillis() / 60000 % 1440);
        int offset = hour * 60 + 30 - utcMinutes;
        // Keeps the offset between -12 and +14 hours by wrapping a day: UTC 01:00 with hour 20
        // gives 1170, wrapped to -270, local 20:30 the day before.
        if (offset > 14 * 60) {
            offset -= 1440;
        } else if (offset < -12 * 60) {
            offset += 1440;
        }
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "Test"));
    }

    private static void receive(String type, String title, String content, String bookId) {
        Bundle data = new Bundle();
        if (type != null) {
            data.putString("type", type);
        }
        data.putString("title", title);
        data.putString("content", content);
        if (bookId != null) {
            data.putString("book_id", bookId);
        }
        // A fresh service instance receives each message directly, as a delivered push would.
        Robolectric.setupService(MyFireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The pending alarm that holds a push message, or null. */
    private static ScheduledAlarm pushAlarm() {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Matched by the target component of the intent inside the alarm's PendingIntent.
            if (AlarmPushReceiver.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the alarm as the system would: it goes off the schedule and sends its intent. */
    private static void fire(ScheduledAlarm alarm) {
        // fireAlarm takes the alarm off the schedule and sends its intent; idle lets the
        // receiver's work run.
        alarms().fireAlarm(alarm);
        idle();
    }

    private static int hourOf(ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        return at.get(Calendar.HOUR_OF_DAY);
    }

    /** Taps the notification; returns the intent it started. */
    private static Intent tap(Notification notification) throws Exception {
        // Sending the PendingIntent starts the activity it wraps, recorded on the application's
        // shadow.
        notification.contentIntent.send();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static List<String> subscribedTopics() {
        List<String> topics = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Strips the log prefix, leaving topic names in the order they were subscribed.
            topics.add(item.msg.replace("subscribed to topic ", ""));
        }
        return topics;
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    private static String toJson(int[] hours) {
        // Gson writes the array as a JSON list of 24 counts, the form stored under list_hour.
        return new com.google.gson.Gson().toJson(hours);
    }

    private static SharedPreferences prefs() {
        // The preference file where app opens record list_hour and time_alarm.
        return app().getSharedPreferences("gutenberg_pref", Context.MODE_PRIVATE);
    }
}
