/*
 * Static numeric helpers that clamp a value into a range and draw a random integer with both
 * bounds inclusive.
 */
package com.elvivan.clientapp.utils;

import java.util.Random;

public class MathUtil {
    private static Random random = new Random();

    public static double clamp(double val, double min, double max) {
        return Math.min(max, Math.max(min, val));
    }

    public static int randomInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
