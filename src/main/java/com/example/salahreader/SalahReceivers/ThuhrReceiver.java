/*
 * Sets the inherited AlarmReceiver fields for Thuhr; its idCounter 1 differs from the other
 * receivers' 0, 2, 3 and 4.
 */
package com.example.salahreader.SalahReceivers;

import com.example.salahreader.AlarmReceiver;
import com.example.salahreader.Salat;

public class ThuhrReceiver  extends AlarmReceiver {

    public ThuhrReceiver() {
        salahName = "Thuhr";
        actionName = "thuhrreceiver";
        idCounter = 1;
        salah = Salat.Thuhr;
    }
}
