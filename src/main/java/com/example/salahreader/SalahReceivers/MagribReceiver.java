/*
 * Sets the inherited AlarmReceiver fields for Magrib; its idCounter 3 differs from the other four
 * receivers' 0, 1, 2 and 4.
 */
package com.example.salahreader.SalahReceivers;

import com.example.salahreader.AlarmReceiver;
import com.example.salahreader.Salat;

public class MagribReceiver  extends AlarmReceiver {

    public MagribReceiver() {
        salahName = "Magrib";
        actionName = "magribreceiver";
        idCounter = 3;
        salah = Salat.Magrib;
    }
}
