/*
 * Registers the device with Firebase Cloud Messaging. subscribe logs the current instance token
 * and then joins three fixed topics through the shared FirebaseMessaging instance.
 */
package com.obnorio.gutenberg.bookreader.utils.fcm;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmTopics {

    public static void subscribe() {
        String token = FirebaseInstanceId.getInstance().getToken();
        LogUtils.logInfo("FCM " + token);
        subscribeTopics();
    }

    /**
     * These three names are also the only message types that shouldNotify in the messaging service
     * accepts. Each subscription call is issued without waiting for its result.
     */
    private static void subscribeTopics() {
        FirebaseMessaging fbMessagingService = FirebaseMessaging.getInstance();

        LogUtils.logWarning("FCM Utils", "Subscribe : new_book");
        fbMessagingService.subscribeToTopic("new_book");

        LogUtils.logWarning("FCM Utils", "Subscribe : global");
        fbMessagingService.subscribeToTopic("global");

        LogUtils.logWarning("FCM Utils", "Subscribe : purchase");
        fbMessagingService.subscribeToTopic("purchase");
    }
}
