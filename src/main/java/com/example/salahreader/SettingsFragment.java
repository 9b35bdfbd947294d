/*
 * Shows the preference screen from R.xml.root_preferences and keeps it in step with the stored
 * prayer times. updateTimes runs three steps in order: updateAlarmTimes subtracts each lead time
 * and saves the results, updateTimesTextView relabels the iqaamah and notification preferences,
 * and updateAlarms restarts AlarmReceiverService. refreshProcess asks RetrieveAPI.refresh for new
 * times before running that chain, and onCreatePreferences runs it once followed by
 * updateRefresher. The alarmTimes array and the held service intents are the state shared between
 * calls, and the entry methods return early while the fragment has no context.
 */
package com.example.salahreader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat {
    public Intent refreshService;
    /**
     * Used as the enabled flag of every iqaamah preference in updateTimesTextView; it starts
     * false, so they stay disabled unless something sets it.
     */
    public boolean state = false;
    /**
     * Filled by updateAlarmTimes; entries stay null until it succeeds, and updateTimesTextView
     * formats those that are set.
     */
    public LocalTime[] alarmTimes = new LocalTime[5];

    public SettingsFragment() {
        refreshService = null;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        updateTimes();
        updateRefresher();
    }

    /**
     * Relabels five iqaamah preferences with today's times and five switches with alarmTimes;
     * every key in both arrays must name a preference on this screen, because findPreference
     * results are used without a null check.
     */
    public void updateTimesTextView(){
        if (getActivity() == null)
            return;
        LocalTime[] todaysTimes = RetrieveAPI.getCurrentTimes(getActivity().getApplicationContext(), getResources().getStringArray(R.array.shPrefTimeKeys));
        String[] keys = getResources().getStringArray(R.array.iqaamahTimeTestPrefKeys);
        // Twelve-hour pattern in the default locale, so 13:05 shows as 01:05 PM on an English
        // device; the strings saved by updateAlarmTimes fix Locale.ENGLISH instead.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a");
        for (int i = 0; i < 5; i++) {
            EditTextPreference myTextView = findPreference(keys[i]);
            String time = todaysTimes[i].format(dateTimeFormatter);
            myTextView.setTitle("Iqaamah Time: " + time);
            myTextView.setText("Iqaamah Time: " + time);
            myTextView.setEnabled(state);
        }
        String[] switchKeys = getResources().getStringArray(R.array.alarmCheckBoxPrefKeys);
        for (int i = 0; i < 5; i++) {
            SwitchPreference swTextView = findPreference(switchKeys[i]);
            // A null entry, left when updateAlarmTimes failed before reaching it, keeps the
            // switch's previous title.
            if (alarmTimes[i] != null)
                swTextView.setTitle("Notification Time: " + alarmTimes[i].format(dateTimeFormatter));
        }
    }
    public void updateTimes(){
        if (getContext() == null){
            return;
        }
        // Must run before updateTimesTextView, whose switch titles format alarmTimes; a null entry
        // leaves its title unset.
        updateAlarmTimes();
        updateTimesTextView();
        updateAlarms();
    }
    public Intent alarmsService = null;
    /**
     * Stops the service started by the previous call, ignoring any failure, then starts a new
     * AlarmReceiverService and keeps its intent for the next call.
     */
    public void updateAlarms(){
        if (getContext() == null){
            return;
        }
        if(alarmsService != null) {
            try {
                requireActivity().stopService(alarmsService);
            } catch (Exception e) {

            }
        }
        alarmsService = new Intent(requireActivity(), AlarmReceiverService.class);
        requireActivity().startService(alarmsService);
    }

    public void updateRefresher(){
        if (getContext() == null){
            return;
        }
        if(refreshService != null) {
            try {
                requireActivity().stopService(refreshService);
            } catch (Exception e) {

            }
        }

        RefreshReceiverService.startRoutine(requireActivity());
    }

    /**
     * Redraws and reschedules even when the refresh failed; message must not be null, an empty
     * message shows no toast on success, and a failure always toasts Couldn't retrieve.
     */
    public void refreshProcess(String message){
        if (getContext() == null){
            return;
        }
        boolean success = RetrieveAPI.refresh(getActivity().getApplicationContext());
        updateTimes();
        if (!success) {
            message = "Couldn't retrieve";
        }
        if(!message.equals("")) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    // Each alarm fires the configured lead minutes (default 15) before the prayer time.
    public void updateAlarmTimes(){
        // Example: a stored time of 13:30 with lead "15" gives 13:15, saved as "01:15 PM", and
        // 00:10 wraps to 23:55. A non-numeric lead throws, the toast fires, and the entries after
        // it keep their old values.
        try {
            String[] keys = getResources().getStringArray(R.array.shPrefLeadKeys);
            String[] alarmKeys = getResources().getStringArray(R.array.alarmTimeTestPrefKeys);
            SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            LocalTime[] timeData = RetrieveAPI.getCurrentTimes(getActivity().getApplicationContext(), getResources().getStringArray(R.array.shPrefTimeKeys));
            SharedPreferences.Editor myEdit = sh.edit();
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
            for (int i = 0; i < 5; i++){
                String leadTime = sh.getString(keys[i], "15");
                alarmTimes[i] = timeData[i].minusMinutes(Integer.valueOf(leadTime));
                myEdit.putString(alarmKeys[i], alarmTimes[i].format(dateTimeFormatter));
                myEdit.apply();
            }
        } catch(Exception e){
            if (getContext() != null) {
                Toast.makeText(getContext(), "Try Again", Toast.LENGTH_LONG).show();
            }
        }

    }
}
