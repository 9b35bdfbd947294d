/*
 * Robolectric tests of the alarm side of the app, run with five stored times and a clock shifted
 * to near midday. They create the services the main screen starts and check the exact alarms those
 * services schedule. They also check that a fired alarm notifies only when its switch is on, and
 * that the nightly refresh alarm fetches a new timetable, posts the notification times and updates
 * the open screen. The @Before setup stores the times before the activity is built, so both the
 * screen and the services read them.
 */
package com.example.salahreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.example.salahreader.SalahReceivers.AsrReceiver;
import com.example.salahreader.SalahReceivers.IshaaReceiver;
import com.example.salahreader.SalahReceivers.MagribReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private Context app;

    @Before
    public void storeTimesAndStartMainScreen() {
        // The zone is shifted first, so that LocalDate.now and the stored AM/PM times below refer
        // to the same day.
        Host.midday();
        app = RuntimeEnvironment.getApplication();
        // It is 12:xx: the notification times of Fajr (04:55 AM) and Thuhr (11:15 AM) are past.
        String[] times = {"05:10 AM", "11:30 AM", "04:45 PM", "07:02 PM", "08:30 PM"};
        // Keys and times are matched by position in Salat order, starting with Fajr.
        String[] keys = app.getResources().getStringArray(R.array.shPrefTimeKeys);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (int i = 0; i < 5; i++) {
            editor.putString(keys[i], times[i]);
        }
        // The times must be stored before the activity is built on the next line.
        editor.commit();
        Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    /** Creates the service that the main screen started, as Android would. */
    private List<ScheduledAlarm> createStartedService(Class<? extends android.app.Service> service) {
        Intent started;
        // Skips other started services, such as the second one the screen starts, until it reaches
        // the wanted class. If that class was never started, getNextStartedService eventually
        // returns null and the loop fails with a NullPointerException.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(service.getName()));
        // Only create is run, with the started intent. That alone must schedule the alarms the
        // tests then read.
        Robolectric.buildService(service, started).create();
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /** In whole seconds: the app sets the clock time to the second and keeps the current milliseconds. */
    private static long seconds(LocalDate day, int hour, int minute) {
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static void fire(PendingIntent operation) throws PendingIntent.CanceledException {
        // send delivers the broadcast, and idling the main looper runs the receiver and anything
        // it posts before the assertions.
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void exactAlarmsAreSetForNotificationTimesStillAhead() {
        List<ScheduledAlarm> alarms = createStartedService(AlarmReceiverService.class);
        // Only three alarms are expected. At 12:xx, Fajr's 04:55 AM and Thuhr's 11:15 AM have
        // already passed, leaving Asr, Magrib and Ishaa.
        assertEquals(3, alarms.size());
        LocalDate today = LocalDate.now();
        // Each expected value is the stored time minus a 15-minute lead: 04:45 PM gives 16:30,
        // 07:02 PM gives 18:47, and 08:30 PM gives 20:15.
        long[] expected = {seconds(today, 16, 30), seconds(today, 18, 47), seconds(today, 20, 15)};
        Class<?>[] receivers = {AsrReceiver.class, MagribReceiver.class, IshaaReceiver.class};
        for (int i = 0; i < 3; i++) {
            ScheduledAlarm alarm = alarms.get(i);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(alarm.isAllowWhileIdle());
            assertEquals(expected[i], alarm.getTriggerAtMs() / 1000);
            // The saved intent names the receiver, so the scheduled alarms must come in Salat
            // order.
            assertEquals(receivers[i].getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    /**
     * Under the ko locale, the English AM/PM strings must still parse, so the first alarm is still
     * Asr at 16:30.
     */
    @Test
    @Config(qualifiers = "ko")
    public void storedTimesReadTheSameOnADeviceInAnotherLanguage() {
        List<ScheduledAlarm> alarms = createStartedService(AlarmReceiverService.class);
        assertEquals(3, alarms.size());
        assertEquals(seconds(LocalDate.now(), 16, 30), alarms.get(0).getTriggerAtMs() / 1000);
    }

    @Test
    public void firedAlarmNotifiesOnlyWhenItsSwitchIsOn() throws Exception {
        PendingIntent asr = createStartedService(AlarmReceiverService.class).get(0).operation;
        // Index 2 of the switch keys is Asr, matching the Asr alarm taken as the first scheduled
        // one.
        SwitchPreference asrSwitch = SettingsActivity.sf.findPreference(app.getResources().getStringArray(R.array.alarmCheckBoxPrefKeys)[2]);

        // The switch starts off, so firing posts nothing.
        fire(asr);
        assertEquals(0, notifications().size());

        // performClick toggles the switch and stores its new value, which the receiver reads when
        // the alarm fires.
        asrSwitch.performClick();
        fire(asr);
        Notification notification = notifications().get(0);
        assertEquals("MTWS Iqaamah Soon!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Asr Time", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AlarmReceiver.channelName, notification.getChannelId());

        asrSwitch.performClick();
        // Clearing the posted notification means the count below reflects only the third fire.
        app.getSystemService(NotificationManager.class).cancelAll();
        fire(asr);
        assertEquals(0, notifications().size());
    }

    @Test
    public void nightlyRefreshPostsNotificationTimesAndUpdatesOpenScreen() throws Exception {
        List<ScheduledAlarm> alarms = createStartedService(RefreshReceiverService.class);
        ScheduledAlarm daily = alarms.get(0);
        // Due at 01:00 tomorrow and repeating every 86400000 ms, which is one day.
        assertEquals(seconds(LocalDate.now().plusDays(1), 1, 0), daily.getTriggerAtMs() / 1000);
        assertEquals(86400000L, daily.getIntervalMs());
        // Android delivers it to the receiver that the manifest declares.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(shadowOf(daily.operation).getSavedIntent(), 0).size());

        // Today's Thuhr becomes 01:30 PM, replacing the stored 11:30 AM.
        HttpServer server = Host.serve(Host.week("05:10 AM", "01:30 PM", "04:45 PM", "07:02 PM", "08:30 PM"));
        // The refresh runs while the server is up, and the server stops only after the looper has
        // idled.
        fire(daily.operation);
        server.stop(0);

        Notification notification = notifications().get(0);
        assertEquals("Updated Notification Times", notification.extras.getString(Notification.EXTRA_TITLE));
        // Each notification time is the fetched time minus 15 minutes. For example, 01:30 PM gives
        // 01:15 PM.
        assertEquals("Fajr: 04:55 AM\nThuhr: 01:15 PM\nAsr: 04:30 PM\nMagrib: 06:47 PM\nIshaa: 08:15 PM",
                notification.extras.getString(Notification.EXTRA_TEXT));
        // Index 6 is the second notification title, Thuhr, which now shows the refreshed time.
        assertEquals("Notification Time: 01:15 PM", Host.titles().get(6));
    }
}
