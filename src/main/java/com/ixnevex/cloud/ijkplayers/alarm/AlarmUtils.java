package com.ixnevex.cloud.ijkplayers.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.barrage.tool.Setting;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The reminder of a programme: at the stored alarm time ("yyyy-MM-dd HH:mm:ss") the alarm manager
 * starts the given service with the given action.
 */
public class AlarmUtils {

    public static void startPollingService(Context context, Class<?> cls, String action) {
        if (cls == null) {
            return;
        }
        try {
            long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Setting.getAlarmTime(context)).getTime();
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent(context, cls, action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        if (cls == null) {
            return;
        }
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent(context, cls, action));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
