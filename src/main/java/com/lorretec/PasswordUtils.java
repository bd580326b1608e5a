/*
 * Derives short numeric codes from strings with String.hashCode.
 */
package com.lorretec;

public final class PasswordUtils {
    // a six-digit code that depends on both parts
    public static String derive(String first, String second) {
        // floorMod keeps the remainder non-negative even for a negative hash, and %06d pads it;
        // for example, a remainder of 42 becomes 000042.
        return String.format("%06d", Math.floorMod((first + "|" + second).hashCode(), 1000000));
    }
}
