package com.example.salahreader;

public class Constants {
    /**
     * A fixed time of day, 12:25:00, split into hour, minute and second.
     */
    public static final int CALENDAR_HOURS = 12;
    public static final int CALENDAR_MINUTES = 25;
    public static final int CALENDAR_SECONDS = 0;

    /**
     * The timetable server's address, read by GetData; a run or a test may point it elsewhere.
     */
    public static String TIMETABLE_URL = "http://localhost:8080/timetable";
}
