/*
 * Turns the fetched timetable text into a map from each English day name to an array of its five
 * times, or returns null when the text is not a usable timetable. parser is static and keeps no
 * state. Every day of the week must be present, so a partial week never produces a partial map.
 */
package com.example.salahreader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the timetable, a JSON object of English full day name to that day's five times ("hh:mm a")
 * in Salat order.
 */
public class GetSalah {
    /**
     * Returns null when the text is not a timetable: not JSON, a day missing, or a day without five
     * times.
     */
    static Map<String, String[]> parser(String text) {
        Map<String, String[]> week = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            for (DayOfWeek day : DayOfWeek.values()) {
                // The same day name RetrieveAPI.refresh looks up.
                String dayName = day.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH);
                // getJSONArray throws JSONException for a missing key or a non-array value, and
                // the catch turns that into null. Extra keys in the object are ignored.
                JSONArray times = json.getJSONArray(dayName);
                // The count must equal the number of Salat constants. For example, a day with four
                // times makes the whole text invalid.
                if (times.length() != Salat.values().length) {
                    return null;
                }
                String[] dayTimes = new String[times.length()];
                for (int i = 0; i < dayTimes.length; i++) {
                    // Times are stored exactly as given, without checking their format.
                    dayTimes[i] = times.getString(i);
                }
                week.put(dayName, dayTimes);
            }
        } catch (JSONException e) {
            return null;
        }
        return week;
    }
}
