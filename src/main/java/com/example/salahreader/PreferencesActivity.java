/*
 * Hosts PreferencesFragment in the container inflated through view binding. The fragment is placed
 * under R.id.preferences, which is also how MainScreenTest finds it again.
 */
package com.example.salahreader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.salahreader.databinding.PreferencesActivityBinding;

/**
 * The lead-time screen, opened from the main screen's Settings item.
 */
public class PreferencesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesActivityBinding binding = PreferencesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Uses replace rather than add, so a fragment already in the container is removed instead
        // of a second one being stacked on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.preferences, new PreferencesFragment()).commit();
    }
}
