/*
 * Tracks books whose DownloadManager downloads are in progress, keyed by download ID, and reacts
 * to broadcasts that carry DownloadManager.EXTRA_DOWNLOAD_ID. Callers register each enqueued
 * download through addDownload. onReceive looks the ID up, drops the entry and decides success by
 * whether the book file now exists. It then rebroadcasts an app download intent with the book,
 * shows a toast and posts a notification that opens MainActivity. Broadcasts for unregistered IDs
 * do nothing.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Maps download ID to book; registering the same ID again replaces the book, and entries leave
     * only in onReceive.
     */
    private final LongSparseArray<Book> pendingBooks = new LongSparseArray<>();

    public void addDownload(final Book book, final long downloadId) {
        LogUtils.logInfo("Download:AddBook refId = " + downloadId + " for title = " + book.getTitle());
        pendingBooks.put(downloadId, book);
    }

    /**
     * IDs come out in ascending order, since LongSparseArray keeps its keys sorted.
     */
    public long[] getDownloadIds() {
        final int size = pendingBooks.size();
        long[] downloadIds = new long[size];

        for (int i = 0; i < size; i++) {
            downloadIds[i] = pendingBooks.keyAt(i);
        }

        return downloadIds;
    }

    public Book getBook(long downloadId) {
        return pendingBooks.get(downloadId);
    }

    public int size() {
        return pendingBooks.size();
    }

    /**
     * indexOfValue compares by reference, so an equal but different Book instance is not found.
     */
    public boolean contains(final Book book) {
        return pendingBooks.indexOfValue(book) >= 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which finds no book unless some caller registered -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

        Book book = pendingBooks.get(downloadId);
        if (book != null) {
            // The channel must exist on Android O and later before posting to it; re-creating an
            // existing channel ID does not reset it, so repeating this on each completion keeps
            // the same channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    try {
                        String channelId = "book_download";
                        NotificationChannel channel = new NotificationChannel(channelId, "Book Downloaded", NotificationManager.IMPORTANCE_LOW);
                        mNotificationManager.createNotificationChannel(channel);
                    } catch (Exception e) {
                        AnalyticsTracker.logException(e);
                    }
                }
            }

            // The entry is dropped before the file check, so a failed download is no longer
            // tracked either.
            pendingBooks.remove(downloadId);

            String msg;

            // Success is judged by the book file existing in either location, not by the
            // download's status.
            if (FileUtils.isBookDownloaded(context, book.getId())) {
                Intent headIntent = new Intent("com.obnorio.gutenberg.bookreader.INTENT_DOWNLOAD");
                headIntent.putExtra("book", book);

                context.sendBroadcast(headIntent);

                Toast.makeText(context, "Download complete: " + book.getTitle(), Toast.LENGTH_SHORT).show();
                msg = "Book Download completed";
            } else {
                // Without a "type" the screens check the file again, so the page offers the
                // download again.
                context.sendBroadcast(new Intent("com.obnorio.gutenberg.bookreader.INTENT_DOWNLOAD").putExtra("book", book));
                Toast.makeText(context, "Download failed: " + book.getTitle(), Toast.LENGTH_SHORT).show();
                msg = "Book Download failed";
            }

            Intent startIntent = new Intent(context, MainActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Bundle bundle = new Bundle();
            bundle.putInt("type_notify", 1003);
            bundle.putSerializable("downloaded_book", book);

            startIntent.putExtras(bundle);

            // The book ID is both the request code and, below, the notification ID, so each book
            // gets its own entry and a later result for the same book replaces the earlier
            // notification and its extras.
            final PendingIntent pIntent = PendingIntent.getActivity(context, book.getId(), startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            final String channelId = "book_download";
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_notify);
            builder.setOnlyAlertOnce(true);
            builder.setContentTitle(book.getTitle());
            builder.setContentIntent(pIntent);
            builder.setContentText(msg);
            builder.setAutoCancel(true);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(book.getId(), builder.build());
            }
        }
    }
}
