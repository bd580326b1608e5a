/*
 * Pins AesDecryptor's hex parsing, its padding rule and the empty results that decryptBase64 gives
 * on unusable input.
 */
package com.lorretec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AesDecryptorTest {
    @Test
    public void hexToBytes() {
        // Hex digits are case-insensitive, and "FF" becomes the signed byte -1.
        assertArrayEquals(new byte[]{0, 127, -1, 16}, AesDecryptor.hexToBytes("007fFF10"));
    }

    @Test
    public void padToLength() {
        // The input is trimmed first, then padded with the fill string up to the length; longer
        // input is cut down to that length.
        assertEquals("abc000", AesDecryptor.padToLength(" abc ", "0", 6));
        assertEquals("abcd", AesDecryptor.padToLength("abcdef", "0", 4));
        assertEquals("abcd", AesDecryptor.padToLength("abcd", "0", 4));
    }

    @Test
    public void decryptBase64NeedsDataAndASixteenCharacterKey() {
        assertEquals("", AesDecryptor.decryptBase64("", "0123456789abcdef"));
        assertEquals("", AesDecryptor.decryptBase64("AAAA", ""));
        assertEquals("", AesDecryptor.decryptBase64("AAAA", "short"));
    }
}
