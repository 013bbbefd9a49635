package com.drarerex.frame.provider.helper;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("unused")
public class CryptoHelper {

    private CryptoHelper() {
    }

    /**
     * Decodes the given Base64 String to Byte Array.
     *
     * @param str the given  encoded string
     * @return byte [ ]
     */
    public static byte[] base64Decode(String str) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return Base64.decode(str, Base64.DEFAULT);
    }

    /**
     * Encodes the given Byte Array to Base64 String.
     *
     * @param bytes the given bytes
     * @return base 64 encode
     */
    public static String base64Encode(byte[] bytes) {
        // DEFAULT wraps output lines and ends with a newline; strip it if the result must be a
        // single line.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Gets the bytes of the given String using the standard character set (UTF-8).
     *
     * @param str the given String
     * @return byte [ ]
     */
    public static byte[] getBytes(String str) {
        return str.getBytes(getCharSet());
    }

    /**
     * Fixed to UTF-8 so getBytes and getString round-trip the same way on every device.
     */
    public static Charset getCharSet() {
        return StandardCharsets.UTF_8;
    }

    /**
     * Returns the decoded String using the standard character
     * set (UTF-8).
     *
     * @param bytes the given byte array to be decoded
     * @return string
     */
    public static String getString(byte[] bytes) {
        return new String(bytes, getCharSet());
    }
}
