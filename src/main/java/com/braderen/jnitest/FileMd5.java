/*
 * Computes the MD5 of a file's whole contents by memory-mapping it read-only and feeding the
 * mapped buffer to a MessageDigest. The result is 32 lowercase hex digits. Any failure, such as a
 * missing file or a mapping error, is printed and returns null, and the input stream is closed in
 * finally either way.
 */
package com.braderen.jnitest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileMd5 {
    public static String getMd5(File file) {
        MessageDigest digest;
        FileInputStream in = null;

        MappedByteBuffer byteBuffer = null;
        try {
            in = new FileInputStream(file);
            // Mapping from offset 0 for file.length() bytes covers the entire file, so a single
            // update call digests all of it.
            byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            // Signum 1 keeps the digest positive; %032x keeps its leading zeros (32 hex digits).
            BigInteger bi = new BigInteger(1, digest.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught, so callers must handle null.
        return null;
    }
}
