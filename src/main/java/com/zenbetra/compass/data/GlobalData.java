/*
 * Holds one process-wide compass bearing; a private lock guards every read and write, so readers
 * on other threads see the latest value set.
 */
package com.zenbetra.compass.data;

public abstract class GlobalData {

    private static final Object lock = new Object();
    private static float bearing = 0.0f;

    public static void setBearing(float newBearing) {
        synchronized(lock) {
            bearing = newBearing;
        }
    }

    public static float getBearing() {
        synchronized(lock) {
            return bearing;
        }
    }
}
