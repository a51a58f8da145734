/*
 * Learns which hours the app is usually opened and stores a suggested reminder hour.
 * trackAndSetAlarm keeps a 24-slot JSON array of open counts per hour in preferences and adds one
 * to the current hour. It then asks weightedAlarmHour for the average hour of the busiest
 * three-hour block and saves the result as time_alarm.
 */
package com.obnorio.gutenberg.bookreader.utils.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import java.util.Calendar;

public class AlarmHourTracker {

    public static void trackAndSetAlarm(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("gutenberg_pref", Context.MODE_PRIVATE);

        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Skip tracking when the hour is from 1 to 5
        if (currentHour > 0 && currentHour < 6) return;

        LogUtils.logWarning( "Alarm tracking "+ currentHour);

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        int[] dataHourToSave;
        String dataHourSaveStr = prefs.getString("list_hour", "");
        LogUtils.logWarning( "Data hour save", dataHourSaveStr);

        if (TextUtils.isEmpty(dataHourSaveStr)) {
            dataHourToSave = new int[24];
        } else {
            dataHourToSave = gson.fromJson(dataHourSaveStr, new TypeToken<int[]>(){}.getType());
            // A stored array of the wrong size is discarded, and counting starts again from zero.
            if (dataHourToSave.length != 24) dataHourToSave = new int[24];
        }

        dataHourToSave[currentHour]++;
        // One hour was just incremented, so the chosen block always has a nonzero count here and
        // the 17 default is never returned on this path.
        int alarmHour = weightedAlarmHour(dataHourToSave);

        LogUtils.logWarning("Alarm set hour "+ alarmHour);
        prefs.edit().putInt("time_alarm", alarmHour).apply();
        prefs.edit().putString("list_hour", gson.toJson(dataHourToSave)).apply();
    }

    /**
     * Returns the first index holding the largest positive value, so ties go to the earlier index;
     * an all-zero, empty or null array gives 0.
     */
    private static int indexOfMax(int[] arr) {
        int maxInd = 0;
        if (null == arr || 0 == arr.length) return maxInd;

        int max = 0;
        for (int ind = 0; ind < arr.length; ++ind) {
            if ( max < arr[ind] ) {
                max = arr[ind];
                maxInd = ind;
            }
        }
        return maxInd;
    }
    
    // Rounded weighted average hour of the busiest 3-hour block
    private static int weightedAlarmHour(int[] dataHourSave) { 
        int [] dataRaw = new int[8];
        // Block j sums hours 3j to 3j+2, so block 6 covers hours 18 to 20.
        for(int j = 0; j < 8; j++) dataRaw[j] = dataHourSave[j*3] + dataHourSave[j*3+1] + dataHourSave[j*3+2];
        int idHH = indexOfMax(dataRaw);
        
        int result = ((dataHourSave[idHH*3]*(idHH*3) + dataHourSave[idHH*3+1]*(idHH*3+1) + dataHourSave[idHH*3+2]*(idHH*3+2)));
        int count = (dataHourSave[idHH*3] + dataHourSave[idHH*3+1] + dataHourSave[idHH*3+2]);
        if (count == 0) return 17; //Default alarm at 17h
        // Only a fraction above .5 rounds up. Example: hours 18 and 19 counted 2 and 1 give 55/3 =
        // 18.33, so 18. An exact .5 stays down.
        if ((float)result/(float)count - Math.floor((float) result / (float) count) > 0.5) return (result / count + 1);

        return (result/count);
    }
}
