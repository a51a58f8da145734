/*
 * Dispatches alarm and boot broadcasts to a freshly built ReminderManager. The long-absence action
 * posts the long-absence reminder, the continue-reading action posts the reading reminder, and
 * boot completion reschedules both alarms. The two custom actions are compared ignoring case and
 * boot completion exactly; any other action is ignored.
 */
package com.obnorio.gutenberg.bookreader.utils.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;

public class ReminderAlarmReceiver extends BroadcastReceiver {

    //execute when alarm is fired
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo("ReminderAlarmReceiver fired! ");
        //If intent or action is null, then just do nothing and return
        if (intent == null || intent.getAction() == null) {
            LogUtils.logInfo("Intent or Action is null!");
            return;
        }

        if (intent.getAction().equalsIgnoreCase("com.obnorio.intent.action.FIRE_ALARM")) {
            ReminderManager.getInstance(context).notifyLongAbsence(context);
        }
        else if (intent.getAction().equalsIgnoreCase("com.obnorio.intent.action.ACTION_REMIND_CONTINUE_READING")) {
            ReminderManager.getInstance(context).notifyContinueReading(context);
        }
        else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            ReminderManager.getInstance(context).setAlarmsAtBoot();
        }
    }


}
