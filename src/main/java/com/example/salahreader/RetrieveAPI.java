/*
 * Fetches the timetable, stores today's five prayer times and derives alarm times from them.
 * refresh runs GetData on its own thread and parses the result with GetSalah.parser. It writes the
 * times under shPrefTimeKeys, reads them back through getCurrentTimes, and writes each one minus
 * its lead time under alarmTimeTestPrefKeys. getCurrentTimes is also how AlarmReceiverService
 * reads those alarm times.
 */
package com.example.salahreader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class RetrieveAPI{
    public static boolean refresh(Context appContext){
        GetData g = new GetData();
        Thread thread = new Thread(g);
        thread.start();
        String d;
        // wait until the fetch thread has produced data
        while (true)
            if (!(d = g.getValue()).equals("")) break;
        Map<String, String []> data = GetSalah.parser(d);
        // When the parse result is null, the stored times stay as they were and refresh returns
        // false.
        if (data == null) return false;

        LocalDate date = LocalDate.now();
        DayOfWeek dow = date.getDayOfWeek();
        // The map is keyed by the English full day name, such as Monday; if today's name is
        // missing, the lookup below throws out of refresh.
        String dayName = dow.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH);
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor myEdit = sh.edit();
        String[] currTimeKeys = appContext.getResources().getStringArray(R.array.shPrefTimeKeys);
        for (int i = 0; i < 5; i++) {
            String key = currTimeKeys[i];
            String val = data.get(dayName)[i];
            myEdit.putString(key, val);
            // commit writes synchronously, so the values are in place before getCurrentTimes reads
            // them back.
            myEdit.commit();
        }
        // A non-numeric lead or a null time from getCurrentTimes stops this block; the error is
        // swallowed and refresh still returns true.
        try {
            String [] leadKeys = appContext.getResources().getStringArray(R.array.shPrefLeadKeys);
            String [] alarmKeys = appContext.getResources().getStringArray(R.array.alarmTimeTestPrefKeys);
            LocalTime[] timeData = getCurrentTimes(appContext, appContext.getResources().getStringArray(R.array.shPrefTimeKeys));
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
            for (int i = 0; i < 5; i++) {
                String leadTime = sh.getString(leadKeys[i], "15");
                // The lead defaults to 15 minutes, so 01:20 PM becomes 01:05 PM; LocalTime wraps
                // past midnight, so 12:10 AM becomes 11:55 PM.
                myEdit.putString(alarmKeys[i], timeData[i].minusMinutes(Integer.parseInt(leadTime)).format(dateTimeFormatter));
                myEdit.apply();
            }
        } catch (Exception e) {
        }
        return true;

    }
    /**
     * Returns five times in key order; a stored value or the fallback is parsed with the pattern
     * hh:mm a.
     */
    public static LocalTime[] getCurrentTimes(Context appContext, String[] currTimeKeys) {
        LocalTime[] currTime = new LocalTime[5];
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(appContext);
        for (int i = 0; i < 5; i++) {
            try {
                // AM/PM markers are parsed in English, as the timetable and the stored times write them.
                SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                // A missing key falls back to 4:00 AM, and so does an unparsable string below;
                // 05:45 PM gives 17:45.
                String s = sh.getString(currTimeKeys[i], "4:00 AM");
                Date d;
                try {
                    d = parseFormat.parse(s);
                } catch (Exception e) {
                    d = parseFormat.parse("4:00 AM");
                }
                // Date's hours and minutes are read in the default time zone, the same one the
                // parser used, so the clock time is kept and the seconds are dropped; if both
                // parses fail, the entry stays null.
                currTime[i] = LocalTime.of(d.getHours(), d.getMinutes());
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        return currTime;
    }
}
