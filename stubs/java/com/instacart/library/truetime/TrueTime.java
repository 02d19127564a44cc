// Stand-in for Instacart TrueTime (com.instacart:truetime-android, not served here). There is no
// NTP here, so it never initialises and now() throws as the real one does before initialisation;
// the app then falls back to the device clock.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    public static Date now() {
        throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    }
}
