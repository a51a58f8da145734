/*
 * Turns a broadcast carrying type, title, book_id and content extras into a notification that
 * opens MainActivity. The type decides which type_notify code goes on the launch intent. For
 * new_book, the parsed book id serves as both the PendingIntent request code and the notification
 * id. On Android O and later the channel is created first, and the notification is then posted on
 * that same channel id.
 */
package com.obnorio.gutenberg.bookreader.utils.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

public class AlarmPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // Without extras there is nothing to show, so no notification is posted.
        if (data == null) return;
        String type = data.getString("type");
        String notificationTitle = data.getString("title");
        String idString = data.getString("book_id");
        String contentText = data.getString("content");
        Bundle extras = new Bundle();
        int id = 0;
        // With no type, extras becomes null, so MainActivity is opened by a plain intent with no
        // flags, action or extras.
        if (type == null) extras=null;
        else if (type.equalsIgnoreCase("global")) {
            extras.putInt("type_notify", 1001);
        }
        else if (type.equalsIgnoreCase("purchase")) {
            boolean isRemove = context.getSharedPreferences("gutenberg_pref", Context.MODE_PRIVATE).
                    getBoolean("PREF_KEY_IS_REMOVE_ADS", false);
            // When PREF_KEY_IS_REMOVE_ADS is set, no purchase notification is posted at all.
            if (isRemove) return;
            extras.putInt("type_notify", 1002);
        } else if (type.equalsIgnoreCase("new_book")) {
            extras.putInt("type_notify", 1000);
            // The trimmed book id becomes the notification id; blank or non-numeric values leave
            // it at 0. Example: " 42 " gives 42, so a later notification for the same book
            // replaces this one.
            if (idString != null && !TextUtils.isEmpty(idString.trim())) {
                try {
                    id = Integer.parseInt(idString.trim());
                } catch (NumberFormatException ignored) {
                    // keep the default notification id
                }
            }
            if (!TextUtils.isEmpty(notificationTitle)) extras.putString("title", notificationTitle);
            if (!TextUtils.isEmpty(idString)) extras.putString("book_id", idString);
            if (!TextUtils.isEmpty(contentText)) extras.putString("content", contentText);
        }
        // An unrecognised type still arrives here with an empty, non-null bundle, so it gets the
        // flag and action but no type_notify.
        Intent notifiIntent = new Intent(context, MainActivity.class);
        if (extras != null) {
            notifiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notifiIntent.setAction("MyFireBaseMsgService");
            notifiIntent.putExtras(extras);
        }
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code takes the
        // new extras, so notifications sharing an id all open with the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notifiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String NOTIFICATION_CHANNEL_ID = "channel_gutenberg_alarm";
            // A failure to create the channel is only logged, and the notification is still posted
            // below.
            try {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Gutenberg", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            } catch (Exception e) {
                AnalyticsTracker.logException(e);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_gutenberg_alarm");
        builder.setSmallIcon(R.drawable.ic_notify);
        builder.setContentTitle(notificationTitle);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setSound(alarmSound);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, builder.build());
    }
}
