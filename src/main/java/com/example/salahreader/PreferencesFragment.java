/*
 * Shows the preference screen from R.xml.preferences. Each time the screen is built, and again
 * when it is destroyed, it puts the value of each of the five lead-time list preferences into a
 * SharedPreferences editor.
 */
package com.example.salahreader;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class PreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        updateLeadTimes();
    }

    public void updateLeadTimes() {
        String[] leadKeys = getResources().getStringArray(R.array.shPrefLeadKeys);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        for (int i = 0; i < 5; i++) {
            // findPreference returns null for a key that is not in the inflated screen, so every
            // lead key must exist there as a ListPreference.
            ListPreference listPreference = findPreference(leadKeys[i]);
            myEdit.putString(leadKeys[i], listPreference.getValue());
        }
    }

    @Override
    public void onDestroy() {
        updateLeadTimes();
        super.onDestroy();
    }
}
