/*
 * Declares an empty package-private class with no members.
 */
package com.example.salahreader;

class Thuhr
{
}
