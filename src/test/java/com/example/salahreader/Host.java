/*
 * Test helpers that control three things the app depends on. The time zone is set so the clock
 * reads midday, the timetable URL is pointed at an in-process HTTP server, and the main screen's
 * preference titles are read back through SettingsActivity.sf. The default zone and
 * Constants.TIMETABLE_URL remain changed for later code in the same JVM.
 */
package com.example.salahreader;

import androidx.preference.Preference;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.TimeZone;

/** What the tests share: a clock near midday, a timetable server on this machine, the screen's titles. */
final class Host {
    /** Moves the default time zone so that it is 12:xx here, whatever the hour: times before and after now fall on one day. */
    static void midday() {
        // At 07:xx UTC the offset is +5, giving 12:xx, and at 20:xx UTC it is -8. Offsets always
        // stay within -11 and +12.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
    }

    /** A week with these five times today and 01:00 AM on every other day. */
    static String week(String... todaysTimes) {
        StringJoiner json = new StringJoiner(", ", "{", "}");
        for (DayOfWeek day : DayOfWeek.values()) {
            // Today is taken in the current default zone, so midday must be called first for this
            // day to match the app's today.
            String[] times = day == LocalDate.now().getDayOfWeek() ? todaysTimes : new String[]{"01:00 AM", "01:00 AM", "01:00 AM", "01:00 AM", "01:00 AM"};
            // English FULL names are the same as parser's English FULL_STANDALONE names. An entry
            // looks like "Monday": ["01:00 AM", ...].
            json.add("\"" + day.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "\": [\"" + String.join("\", \"", times) + "\"]");
        }
        return json.toString();
    }

    /** Serves body at /timetable on a free port of this machine and points the app at it. */
    static HttpServer serve(String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/timetable", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length 0, which this server treats as chunked encoding
            // with no data, so the reader still gets an empty body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Overwrites the URL the app fetches from, and it stays overwritten for all later fetches.
        Constants.TIMETABLE_URL = "http://localhost:" + server.getAddress().getPort() + "/timetable";
        return server;
    }

    /** The main screen's ten titles: five iqaamah times, then five notification times. */
    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Iqaamah titles come first, from the test key array, followed by notification titles from
        // the switch keys. This gives indexes 0 to 4 and 5 to 9.
        for (int keys : new int[]{R.array.iqaamahTimeTestPrefKeys, R.array.alarmCheckBoxPrefKeys}) {
            for (String key : SettingsActivity.sf.getResources().getStringArray(keys)) {
                Preference preference = SettingsActivity.sf.findPreference(key);
                titles.add(String.valueOf(preference.getTitle()));
            }
        }
        return titles;
    }

    static List<String> titles(String... iqaamahThenNotification) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // For example, "04:00 AM" at index 0 gives "Iqaamah Time: 04:00 AM". Callers must pass
            // at least ten times.
            titles.add((i < 5 ? "Iqaamah Time: " : "Notification Time: ") + iqaamahThenNotification[i]);
        }
        return titles;
    }
}
