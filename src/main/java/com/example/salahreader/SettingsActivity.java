/*
 * Shows the main screen's fragment and handles the two options-menu items. Refresh calls the
 * fragment's refresh with the toast text to show on success, and Settings opens
 * PreferencesActivity. The fragment is published through the static sf, which other classes and
 * the tests read directly.
 */
package com.example.salahreader;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: shows SettingsFragment, kept in sf so RefreshReceiver can update it.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Overwritten on each onCreate, so it points at the most recently created fragment. It stays
     * null until the first activity has been created.
     */
    public static SettingsFragment sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        sf = new SettingsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, sf).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refreshButton) {
            sf.refreshProcess("Times refreshed");
            return true;
        }
        if (item.getItemId() == R.id.settingsButton) {
            startActivity(new Intent(this, PreferencesActivity.class));
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
