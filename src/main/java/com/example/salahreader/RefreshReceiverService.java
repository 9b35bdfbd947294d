/*
 * Keeps a daily refresh running: startRoutine starts the service, onCreate calls update, and
 * createAlarm registers a new RefreshReceiver and sets a repeating wake-up alarm for 01:00. The
 * static receiver field holds the receiver registered last, and onDestroy unregisters it.
 */
package com.example.salahreader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Calendar;

public class RefreshReceiverService extends Service {

    /**
     * Built when the class loads, so update can read its actionName before createAlarm replaces
     * it.
     */
    public static RefreshReceiver receiver = new RefreshReceiver();

    public RefreshReceiverService() {
        super();
    }

    public static void startRoutine(Context context) {
        Intent serviceIntent = new Intent(context, RefreshReceiverService.class);
        context.startService(serviceIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void update() {
        createAlarm(this, receiver.actionName);
    }

    public void createAlarm(Context context, String actionName) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        // Moves to tomorrow once 01:00 has passed: at 14:30 the first alarm is 01:00 the next day,
        // and at 00:30 it is 01:00 today.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        receiver = new RefreshReceiver();
        registerReceiver(receiver, new IntentFilter(actionName));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(this, RefreshReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time = calendar.getTimeInMillis();
        // Repeats every day from the first time; since API 19 setRepeating is inexact, so delivery
        // may drift.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
        
    }
}
