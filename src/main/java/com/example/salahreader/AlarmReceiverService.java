/*
 * Schedules today's five salah alarms when the service is created. update reads the stored alarm
 * times through RetrieveAPI.getCurrentTimes and calls createAlarm for each time that parsed,
 * pairing index i with a salah name, an action string and a receiver class. createAlarm registers
 * an AlarmReceiver for that index in the static receivers array and sets an exact wake-up alarm
 * aimed at the receiver class. onDestroy unregisters whatever the array holds.
 */
package com.example.salahreader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.example.salahreader.SalahReceivers.AsrReceiver;
import com.example.salahreader.SalahReceivers.IshaaReceiver;
import com.example.salahreader.SalahReceivers.MagribReceiver;
import com.example.salahreader.SalahReceivers.ThuhrReceiver;

import java.time.LocalTime;
import java.util.Calendar;

public class AlarmReceiverService extends Service {

    /**
     * Indexed by salah position 0 to 4; a new alarm for an index overwrites the previous entry.
     */
    public static AlarmReceiver[] receivers = new AlarmReceiver[5];
    public LocalTime[] salahTimes = new LocalTime[5];

    public AlarmReceiverService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        update();
    }

    @Override
    public void onDestroy() {
        // Unregistering throws when a receiver is not registered with this context, so failures
        // are ignored and the remaining receivers and super.onDestroy still run.
        for (AlarmReceiver r : receivers) {
            if (r != null) {
                try {
                    unregisterReceiver(r);
                } catch (Exception e) {
                    //Ignore
                }
            }
        }
        super.onDestroy();
    }

    public void update() {
        String[] keys =  getResources().getStringArray(R.array.alarmTimeTestPrefKeys);
        // An entry is null where its time could not be parsed, and that salah gets no alarm.
        salahTimes = RetrieveAPI.getCurrentTimes(this, keys);

        // These three arrays must keep the same order, Fajr at 0 to Ishaa at 4, because the same
        // index also selects preference keys in AlarmReceiver.
        String[] salahs = new String[]{"Fajr", "Thuhr", "Asr", "Magrib", "Ishaa"};
        String[] actions = new String[]{"fajrreceiver", "thuhrreceiver", "asrreceiver", "magribreceiver", "ishaareceiver"};
        Class[] receiverClasses = new Class[]{com.example.salahreader.SalahReceivers.FajrReceiver.class, ThuhrReceiver.class, AsrReceiver.class, MagribReceiver.class, IshaaReceiver.class};
        for (int i = 0; i < 5; i++) {
            if (salahTimes[i] != null) {
                createAlarm(this, salahTimes[i].getHour(), salahTimes[i].getMinute(), salahTimes[i].getSecond(), salahs[i], i, actions[i], receiverClasses[i]);
            }
        }
    }

    public void createAlarm(Context context, int hours, int minutes, int seconds, String name, int idCounter, String actionName, Class receiverClass) {
        boolean DEBUG = false;
        Calendar calendar = Calendar.getInstance();
        // DEBUG is fixed to false, so the real time is used; the date stays today and the
        // milliseconds keep their current value.
        calendar.set(Calendar.SECOND, !DEBUG?seconds:0);
        calendar.set(Calendar.MINUTE, !DEBUG?minutes:8);
        calendar.set(Calendar.HOUR_OF_DAY, !DEBUG?hours:22);
        // A time that has already passed today is skipped, not moved to tomorrow: at 14:00, an
        // alarm for 13:05 is not scheduled.
        if (!DEBUG && (System.currentTimeMillis() > calendar.getTimeInMillis())) {
            return;
        }
        AlarmReceiver mReceiver = new AlarmReceiver(name, idCounter);
        receivers[idCounter] = mReceiver;
        registerReceiver(mReceiver, new IntentFilter(actionName));

        // Every call uses request code 0, but each explicit receiver class gives a distinct
        // PendingIntent, so cancel clears only this salah's earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(this, receiverClass), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        if (!DEBUG || idCounter == 4) {
            // With DEBUG false this condition is always true; an exact allow-while-idle alarm can
            // fire while the device is in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            Log.i("CREATED ALARM", actionName);
        }
    }
}
