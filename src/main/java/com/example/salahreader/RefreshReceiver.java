/*
 * Handles the daily refresh broadcast: it fetches the timetable again, posts a silent summary of
 * the five alarm times and asks the settings screen to update. onReceive blocks in
 * RetrieveAPI.refresh until data arrives. It then reads the lead-adjusted times that refresh
 * stored under alarmTimeTestPrefKeys and passes that text to showNotification.
 */
package com.example.salahreader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

public class RefreshReceiver extends BroadcastReceiver {
    public String actionName = "refreshreceiver";
    public NotificationManagerCompat notificationManager = null;
    public NotificationCompat.Builder builder = null;
    public NotificationChannel channel = null;

    private Intent service = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] keys =  context.getResources().getStringArray(R.array.alarmTimeTestPrefKeys);
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
        RetrieveAPI.refresh(context);
        // A missing time shows the error text instead, so the summary always has five lines, in
        // order from Fajr to Ishaa.
        String updateString = "Fajr: " + sh.getString(keys[0], "Error, try refreshing manually") +
                "\nThuhr: " + sh.getString(keys[1], "Error, try refreshing manually") +
                "\nAsr: " + sh.getString(keys[2], "Error, try refreshing manually") +
                "\nMagrib: " + sh.getString(keys[3], "Error, try refreshing manually") +
                "\nIshaa: " + sh.getString(keys[4], "Error, try refreshing manually");
        showNotification(context, "Updated Notification Times", updateString, actionName);
        // Any exception here, such as a NullPointerException when SettingsActivity.sf is null, is
        // swallowed so the receiver still finishes.
        try {
            SettingsActivity.sf.updateTimes();
            SettingsActivity.sf.updateAlarms();
        } catch (Exception e) {
        }
    }
    private void showNotification(Context context, String title, String message, String actionname) {
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "Refresher";
            String channelName = "Refresher";
            // Creating the channel again with the same id on every call is harmless, and it keeps
            // refresher notifications apart from the Salah Alarms channel.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("Channel for refresher");
            mNotificationManager.createNotificationChannel(channel);
        }
        // BigTextStyle lets the multi-line summary show in full when expanded, and setSilent keeps
        // it from making a sound.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Refresher")
                .setSmallIcon(R.drawable.ic_mtws)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSilent(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        Intent intent = new Intent(actionname);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pi);
        // cancelAll removes every notification this app has posted, including salah alarms with
        // ids 0 to 4, before the summary is posted under id 10.
        mNotificationManager.cancelAll();
        mNotificationManager.notify(10, mBuilder.build());
    }
}
