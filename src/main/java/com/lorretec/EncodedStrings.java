/*
 * Stateless; the key argument has no effect on what decode returns.
 */
package com.lorretec;

// Stands for a string hidden from the reader: hands back its first argument unchanged.
public final class EncodedStrings {
    public static String decode(String value, String key) {
        return value;
    }
}
