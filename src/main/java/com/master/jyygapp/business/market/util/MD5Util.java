/*
 * Hashes the text as UTF-8 bytes with MD5, then writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.master.jyygapp.business.market.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lowercase hex digits, used to sign request bodies.
 */
public class MD5Util {

    public static String encode(String text) {
        try {
            // A fixed UTF-8 charset gives the same hash whatever the platform default is; null
            // text throws NullPointerException.
            byte[] md = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder buf = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // b & 0xff maps the signed byte to 0..255, so byte -85 becomes 171 and prints
                // "ab", and %02x pads 5 to "05".
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
