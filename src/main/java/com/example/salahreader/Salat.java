/*
 * Lists the five prayers in the order the services index them, Fajr at 0 through Ishaa at 4.
 */
package com.example.salahreader;

public enum Salat{
    Fajr, Thuhr, Asr, Magrib, Ishaa
}
