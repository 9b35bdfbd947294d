/*
 * Sets the inherited AlarmReceiver fields for Asr; its idCounter 2 differs from the other
 * receivers' 0, 1, 3 and 4.
 */
package com.example.salahreader.SalahReceivers;

import com.example.salahreader.AlarmReceiver;
import com.example.salahreader.Salat;

public class AsrReceiver extends AlarmReceiver {

    public AsrReceiver() {
        salahName = "Asr";
        actionName = "asrreceiver";
        idCounter = 2;
        salah = Salat.Asr;
    }
}
