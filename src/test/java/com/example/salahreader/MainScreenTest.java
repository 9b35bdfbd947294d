/*
 * Robolectric tests of the main screen: starting it, the Refresh and Settings menu items, and the
 * titles, toasts, stored times and services that result. Each test shifts the clock to midday,
 * builds SettingsActivity and compares Host.titles with ten expected strings. Each refresh fetches
 * from an in-process server that is stopped right after the click, so a later click without a new
 * server sees a failed fetch.
 */
package com.example.salahreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.example.salahreader.databinding.ActivityAlarmBinding;
import com.example.salahreader.databinding.ContentAlarmBinding;
import com.example.salahreader.databinding.PreferencesActivityBinding;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Today's five fetched times, in Salat order.
     */
    private static final String[] TODAY = {"05:10 AM", "01:30 PM", "04:45 PM", "07:02 PM", "08:30 PM"};
    /**
     * Pairs the fetched times with each time minus the default 15-minute lead. Building this only
     * formats strings, so the later zone shift does not affect it.
     */
    private static final List<String> REFRESHED = Host.titles("05:10 AM", "01:30 PM", "04:45 PM", "07:02 PM", "08:30 PM",
            "04:55 AM", "01:15 PM", "04:30 PM", "06:47 PM", "08:15 PM");

    @Before
    public void midday() {
        Host.midday();
    }

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void startShowsFallbackTimesAndStartsServices() {
        start();
        // With nothing stored, each iqaamah title falls back to 04:00 AM and its notification time
        // to 15 minutes earlier, 03:45 AM.
        assertEquals(Host.titles("04:00 AM", "04:00 AM", "04:00 AM", "04:00 AM", "04:00 AM",
                "03:45 AM", "03:45 AM", "03:45 AM", "03:45 AM", "03:45 AM"), Host.titles());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The alarm service must have been started before the refresh service, because
        // getNextStartedService returns them in start order.
        assertEquals(AlarmReceiverService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(RefreshReceiverService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void nonNumericLeadSaysTryAgainAndStillShowsTimes() {
        String fajrLead = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.shPrefLeadKeys)[0];
        // Stores a non-numeric Fajr lead. Starting must still show the times while the toast asks
        // the user to try again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(fajrLead, "ten").commit();
        start();
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals("Iqaamah Time: 04:00 AM", Host.titles().get(0));
    }

    /** Serves body as the timetable and presses Refresh on the main screen. */
    private static void refresh(SettingsActivity activity, String body) throws IOException {
        HttpServer server = Host.serve(body);
        // The fetch and its effects must finish within this click, since the server stops on the
        // next line.
        shadowOf(activity).clickMenuItem(R.id.refreshButton);
        server.stop(0);
    }

    @Test
    public void refreshStoresTodaysTimesAndSetsAlarmsAgain() throws IOException {
        SettingsActivity activity = start();
        refresh(activity, Host.week(TODAY));

        assertEquals(REFRESHED, Host.titles());
        assertEquals("Times refreshed", ShadowToast.getTextOfLatestToast());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Index 3 is Magrib, stored as fetched without the lead applied.
        assertEquals("07:02 PM", preferences.getString(activity.getResources().getStringArray(R.array.shPrefTimeKeys)[3], null));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Refresh stops the alarm service and starts it again, which makes three starts: two at
        // launch plus one.
        assertEquals(AlarmReceiverService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(3, app.getAllStartedServices().size());
    }

    @Test
    public void failedRefreshSaysSoAndKeepsTimes() throws IOException {
        SettingsActivity activity = start();
        refresh(activity, Host.week(TODAY));

        // Down: nothing listens on the port any more.
        shadowOf(activity).clickMenuItem(R.id.refreshButton);
        // A failed fetch leaves the titles from the earlier refresh in place.
        assertEquals("Couldn't retrieve", ShadowToast.getTextOfLatestToast());
        assertEquals(REFRESHED, Host.titles());

        // The HTML fails JSON parsing, and the empty body makes GetData store "no timetable".
        // Parser returns null for both.
        for (String notATimetable : new String[]{"<html>Not found</html>", ""}) {
            refresh(activity, notATimetable);
            assertEquals("Couldn't retrieve", ShadowToast.getTextOfLatestToast());
            assertEquals(REFRESHED, Host.titles());
        }
    }

    @Test
    public void leadChosenOnSettingsScreenMovesNotificationTime() throws IOException {
        SettingsActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.settingsButton);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        PreferencesActivity leads = Robolectric.buildActivity(PreferencesActivity.class, opened).setup().get();
        PreferencesFragment fragment = (PreferencesFragment) leads.getSupportFragmentManager().findFragmentById(R.id.preferences);
        // Index 2 of the lead keys is Asr. The value is changed through the preference itself, as
        // a user's choice would be.
        ListPreference asrLead = fragment.findPreference(activity.getResources().getStringArray(R.array.shPrefLeadKeys)[2]);
        asrLead.setValue("10");

        refresh(activity, Host.week(TODAY));
        // Asr's 04:45 PM minus a 10-minute lead gives 04:35 PM, shown at index 7, Asr's
        // notification title.
        assertEquals("Notification Time: 04:35 PM", Host.titles().get(7));
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(start());
        // Inflating each binding checks that its layout has the views the binding expects. The
        // last binding also exposes the container whose id PreferencesActivity uses.
        ActivityAlarmBinding.inflate(inflater).getRoot();
        ContentAlarmBinding.inflate(inflater).getRoot();
        assertEquals(R.id.preferences, PreferencesActivityBinding.inflate(inflater).preferences.getId());
    }
}
