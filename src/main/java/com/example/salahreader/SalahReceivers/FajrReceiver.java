/*
 * Sets the inherited AlarmReceiver fields for Fajr; its idCounter 0 differs from the other
 * receivers' 1, 2, 3 and 4.
 */
package com.example.salahreader.SalahReceivers;

import com.example.salahreader.AlarmReceiver;
import com.example.salahreader.Salat;

public class FajrReceiver  extends AlarmReceiver {

    public FajrReceiver() {
        salahName = "Fajr";
        actionName = "fajrreceiver";
        idCounter = 0;
        salah = Salat.Fajr;
    }
}
