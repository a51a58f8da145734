package com.obnorio.gutenberg.bookreader.utils.fcm;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmTopics {

    public static void subscribe() {
        String token = FirebaseInstanceId.i().n();
        LogUtils.logInfo("FCM " + token);
        subscribeTopics();
    }

    /**
     * These topic names must match the type strings that MyFireBaseMessagingService.shouldNotify
     * accepts.
     */
    private static void subscribeTopics() {
        FirebaseMessaging fbMessagingService = FirebaseMessaging.d();

        LogUtils.logWarning("FCM Utils", "Subscribe : new_book");
        fbMessagingService.j("new_book");

        LogUtils.logWarning("FCM Utils", "Subscribe : global");
        fbMessagingService.j("global");

        LogUtils.logWarning("FCM Utils", "Subscribe : purchase");
        fbMessagingService.j("purchase");
    }
}
