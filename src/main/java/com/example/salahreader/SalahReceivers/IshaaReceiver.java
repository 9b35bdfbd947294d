/*
 * Sets the inherited AlarmReceiver fields for Ishaa; its idCounter 4 differs from the other
 * receivers' 0, 1, 2 and 3.
 */
package com.example.salahreader.SalahReceivers;

import com.example.salahreader.AlarmReceiver;
import com.example.salahreader.Salat;

public class IshaaReceiver extends AlarmReceiver {

    public IshaaReceiver() {
        salahName = "Ishaa";
        actionName = "ishaareceiver";
        idCounter = 4;
        salah = Salat.Ishaa;
    }
}
