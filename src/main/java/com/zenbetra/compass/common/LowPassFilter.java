package com.zenbetra.compass.common;

/**
 * Stateless single-pole low-pass smoother; the private constructor prevents instances.
 */
public class LowPassFilter {

    private static final float alpha = 0.2f;

    private LowPassFilter() { }

    /**
     * @param input new data
     * @param prev prev output data from this function
     * @return smoothed data
     */
    public static float[] filter(float[] input, float[] prev) {
        if (input == null || prev == null)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        // Blends each element into prev in place and returns prev, e.g. prev 10, input 20 gives 10
        // + 0.2 * 10 = 12.
        for (int i=0; i<input.length; i++)
            prev[i] = prev[i] + alpha * (input[i] - prev[i]);
        return prev;
    }
}
