/*
 * Decrypts ciphertext given as hex or Base64 text back into strings through a javax.crypto Cipher,
 * with helpers that turn hex into bytes and force a key to a fixed length. The two hex methods
 * take the key (and optionally the IV) from the caller, print the stack trace and return null on
 * any failure. The Base64 method uses the shared constants for the algorithm, transformation, IV
 * and charset, and returns an empty string instead.
 */
package com.lorretec;

import android.text.TextUtils;
import android.util.Base64;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * Resolved once at class load and shared; every key spec in this class is built with
     * KEY_ALGORITHM.
     */
    public static final String KEY_ALGORITHM = EncodedStrings.decode("", "");
    public static final String CIPHER_TRANSFORMATION = EncodedStrings.decode("", "");
    public static final String IV_STRING = EncodedStrings.decode("", "");
    public static final String CHARSET_NAME = EncodedStrings.decode("", "");

    /**
     * 解密
     *
     * @param src 十六进制字符串
     * @param key 秘钥
     * @param iv  密钥偏移量
     */
    public static String decryptWithIv(String src, String key, String iv) {
        try {

            // The transformation is resolved here on each call rather than taken from
            // CIPHER_TRANSFORMATION.
            Cipher cipher = Cipher.getInstance(EncodedStrings.decode("", ""));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
            // The IV is the raw bytes of the iv string in the platform default charset, so its
            // byte length must suit the cipher's block size or init throws.
            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParam);

            // Bad hex, such as a non-hex digit, throws NumberFormatException and ends in the catch
            // below.
            byte[] encrypted1 = hexToBytes(src);

            byte[] originalbtyes = cipher.doFinal(encrypted1);
            String originalString = new String(originalbtyes);
            return originalString;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param src 十六进制字符串
     * @param key 秘钥
     */
    public static String decryptWithKey(String src, String key) {
        try {
            // The key is trimmed, then cut or padded to 16 characters, so callers may pass keys of
            // any length.
            String key16 = padToLength(key, EncodedStrings.decode("", ""), 16);
            byte[] encrypted1 = hexToBytes(src);

            SecretKeySpec keySpec = new SecretKeySpec(key16.getBytes(), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(EncodedStrings.decode("", ""));
            // No IV is passed here, so the transformation must be one that needs none.
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] originalbtyes = cipher.doFinal(encrypted1);
            String originalString = new String(originalbtyes);
            return originalString;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解密 Base64 数据，秘钥须为 16 位
     */
    public static String decryptBase64(String data, String key) {
        String originalString = "";
        if (TextUtils.isEmpty(data)) return originalString;
        if (TextUtils.isEmpty(key)) return originalString;
        // The check counts characters, not bytes, and happens before CHARSET_NAME encoding.
        if (key.length() != 16) return originalString;
        try {
            byte[] keyBytes = key.getBytes(CHARSET_NAME);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            AlgorithmParameterSpec algorithmParameterSpec =
                    new IvParameterSpec(IV_STRING.getBytes(CHARSET_NAME));
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, algorithmParameterSpec);
            byte[] encrypted1 = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            originalString = new String(encrypted1, CHARSET_NAME);
        } catch (Exception ex) {
            // Any failure, including a wrong key or bad Base64, returns an empty string rather
            // than null.
            return "";
        }
        return originalString;
    }

    // 去掉首尾空白后截断或用 fillWith 补齐到指定长度
    public static String padToLength(String source, String fillWith, int length) {
        // Trimming happens first, so "  ab " with length 3 and fill "x" becomes "abx".
        String paddedString = source.trim();
        if (paddedString.length() > length) {
            paddedString = paddedString.trim().substring(0, length);

        } else if (paddedString.length() == length) {
            paddedString = paddedString.trim();

        } else {
            String buff = "";
            // The fill string is appended once per missing character.
            for (int i = 0; i < (length - paddedString.length()); i++) {
                buff += fillWith;
            }
            paddedString = paddedString.trim() + buff;
        }
        return paddedString;
    }

    // 十六进制字符串转字节数组
    public static byte[] hexToBytes(String src) {
        // Two hex digits make one byte, so "0aff" gives {10, -1}, because 255 wraps to -1 through
        // byteValue; a trailing odd digit is dropped.
        int size = src.length() / 2;
        byte[] ret = new byte[size];
        for (int i = 0; i < size; i++) {
            int start = i * 2;
            ret[i] = Integer.valueOf(src.substring(start, start + 2), 16).byteValue();
        }
        return ret;
    }
}
