/*
 * Downloads the timetable body over HTTP as a Runnable meant for its own thread, collecting it
 * line by line into one string that another thread polls through getValue. The volatile field is
 * the only state the two threads share, and run writes it only once, at the very end.
 */
package com.example.salahreader;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the timetable text from Constants.TIMETABLE_URL on its own thread. getValue() is "" until
 * the fetch has ended.
 */
public class GetData implements Runnable {
    /**
     * Volatile so that the polling thread sees the write made at the end of run. Because run never
     * stores an empty string, "" reliably means the fetch has not ended yet.
     */
    private volatile String value = "";

    @Override
    public void run() {
        StringBuilder text = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.TIMETABLE_URL).openConnection();
            // Ten-second limits on connecting and on each read, so an unreachable or silent host
            // ends the fetch with an IOException instead of blocking it indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getInputStream throws for an HTTP error status.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // Every line, the last one included, gets a newline, because readLine strips
                    // line ends. A body made of a single blank line still yields non-empty text.
                    text.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            // Connection, status and read failures all end here. Any text read before a failure is
            // kept and still becomes the value.
            Log.e("GetData", e.toString());
        }
        // RetrieveAPI.refresh waits for a non-empty value, so a failed fetch ends with one that
        // GetSalah.parser rejects.
        value = text.length() == 0 ? "no timetable" : text.toString();
    }

    public String getValue() {
        return value;
    }
}
