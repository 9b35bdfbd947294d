/*
 * Builds the main screen under Robolectric and prints its ten titles in Host.titles order, iqaamah
 * times first. It asserts nothing and neither shifts the clock nor serves a timetable.
 */
package com.example.salahreader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (see README): Robolectric creates SettingsActivity as Android would, and
 * this prints what the main screen holds. Its name matches no test pattern, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLauncher {
    @Test
    public void start() {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        for (String title : Host.titles()) {
            System.out.println(title);
        }
    }
}
