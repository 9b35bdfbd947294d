/*
 * Builds an AlarmReceiver named fajr; idCounter stays 0, so it reads the first switch key.
 */
package com.example.salahreader;

public class FajrReceiver extends AlarmReceiver {
    public FajrReceiver() {
        super();
        salahName = "fajr";
    }
}
