/*
 * Posts a salah alarm notification when a broadcast arrives, but only if the user has switched
 * that salah's alarm on. The index idCounter links the steps: it picks the on/off key from the
 * alarmCheckBoxPrefKeys array and is also the notification id, so each salah replaces only its own
 * earlier notification. One notification channel, builder and manager are kept in static fields
 * and shared by every instance. onReceive must run before showNotification, because it loads the
 * key array that showNotification indexes.
 */
package com.example.salahreader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

public class AlarmReceiver extends BroadcastReceiver {

    public Salat salah;
    public String salahName = "salah";
    public String actionName = "";
    public int idCounter = 0;
    public static NotificationCompat.Builder builder = null;
    public static NotificationChannel channel = null;
    public static NotificationManagerCompat mNotificationManager = null;
    private static String[] switchPrefkeys;
    public static String channelName = "Salah Alarms";

    /**
     * Creates the shared channel once per process on Android O and later; later instances reuse
     * it.
     */
    public AlarmReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            }
        }
    }

    /**
     * AlarmReceiverService calls this with the salah's name and its index 0 to 4, which must be a
     * valid position in the switch key array.
     */
    public AlarmReceiver(String name, int id) {
        this();
        salahName = name;
        idCounter = id;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switchPrefkeys = context.getResources().getStringArray(R.array.alarmCheckBoxPrefKeys);
        showNotification(context, "MTWS Iqaamah Soon!", salahName + " Time", actionName);
    }

    private void showNotification(Context context, String title, String message, String actionname) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference counts as off, so nothing is shown until the user turns that
        // salah's switch on.
        boolean loudAlarm = sharedPreferences.getBoolean(switchPrefkeys[idCounter], false);
        if (!loudAlarm) {
            return;
        }
        Uri notificationSound = null;
        if (loudAlarm) {
            // Falls back to the default notification sound when no alarm sound is set.
            notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (notificationSound == null) {
                notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        mNotificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel id does not reset user changes to it, so repeating
            // this on every alarm is fine. From Android O the channel's sound plays, not the builder's.
            channel.setSound(notificationSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The vibration pattern waits 0 ms, vibrates 1000 ms, then pauses 1000 ms; auto-cancel
        // removes the notification once it is tapped.
        builder = new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.ic_mtws)
                .setContentTitle(title)
                .setContentText(message)
                .setVibrate(new long[]{0, 1000, 1000})
                .setAutoCancel(true);

        // loudAlarm is always true at this point, so the silent branch runs only when neither
        // default sound exists.
        if (loudAlarm && notificationSound != null) {
            builder.setSound(notificationSound);
        } else {
            builder.setSilent(true);
        }
        Intent intent = new Intent(actionname);
        // The tap intent carries actionname as its action and opens a matching activity; recent
        // Android versions require a mutability flag such as FLAG_IMMUTABLE on PendingIntents.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pi);

        Log.i("SENDING NOTIFICATION", salahName + " " + idCounter);
        mNotificationManager.notify(idCounter, builder.build());
    }

}
