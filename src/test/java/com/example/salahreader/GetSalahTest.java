/*
 * Checks that parser returns null for plain text, for a week whose Friday key is abbreviated, and
 * for a week in which today has only four times.
 */
package com.example.salahreader;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GetSalahTest {
    @Test
    public void rejectsWhatIsNotATimetable() {
        assertNull(GetSalah.parser("no timetable"));
        assertNull(GetSalah.parser(Host.week("05:10 AM", "01:30 PM", "04:45 PM", "07:02 PM", "08:30 PM").replace("Friday", "Fri")));
        assertNull(GetSalah.parser(Host.week("05:10 AM", "01:30 PM", "04:45 PM", "07:02 PM")));
    }
}
