/*
 * Turns Base64 text back into a string, using a key made by hashing a key-source string. decrypt
 * runs the whole chain: deriveKey hashes the source's bytes in the configured charset into a
 * SecretKeySpec, the Base64 input is decoded without line wrapping, doDecrypt runs the configured
 * cipher transformation, and the plain bytes become text in the same charset. Every stage can dump
 * its data through logText or logBytes, which print only while DEBUG_LOGGING is true. The class
 * keeps no state between calls apart from that flag.
 */
package com.bellarel.player;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringResources;

public final class AesCrypto {
    private static final String LOG_TAG = StringResources.get("");
    private static final String CIPHER_TRANSFORMATION = StringResources.get("");
    private static final String CHARSET_NAME = StringResources.get("");
    private static final String HASH_ALGORITHM = StringResources.get("");
    /**
     * Sixteen zero bytes passed as the IV on every decrypt call, so input must have been encrypted
     * with the same IV.
     */
    private static final byte[] ZERO_IV = new byte[16];
    /**
     * Public and mutable; while true, the helpers log lengths, hex dumps and the decrypted text
     * itself through android.util.Log.
     */
    public static boolean DEBUG_LOGGING = false;

    public static String decrypt(String keySource, String cipherText) throws GeneralSecurityException {
        try {
            SecretKeySpec key = deriveKey(keySource);
            logText(StringResources.get(""), cipherText);
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // is not caught here.
            byte[] cipherBytes = Base64.decode(cipherText, Base64.NO_WRAP);
            logBytes(StringResources.get(""), cipherBytes);
            byte[] plainBytes = doDecrypt(key, ZERO_IV, cipherBytes);
            logBytes(StringResources.get(""), plainBytes);
            String plainText = new String(plainBytes, CHARSET_NAME);
            logText(StringResources.get(""), plainText);
            return plainText;
        } catch (UnsupportedEncodingException e) {
            if (DEBUG_LOGGING) {
                Log.e(LOG_TAG, StringResources.get(""), e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first: byte -1 masks to 255, giving
     * hexArray[15] then hexArray[15], so "FF". The & 255 stops a negative byte from producing a
     * negative index.
     */
    private static String toHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 255;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[(j * 2) + 1] = hexArray[v & 15];
        }
        return new String(hexChars);
    }

    /**
     * Key length equals the digest length of the configured hash, so that length must be one the
     * cipher accepts; the same source string always yields the same key.
     */
    private static SecretKeySpec deriveKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        byte[] bytes = password.getBytes(CHARSET_NAME);
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        logBytes(StringResources.get(""), key);
        return new SecretKeySpec(key, StringResources.get(""));
    }

    private static void logBytes(String message, byte[] bytes) {
        if (DEBUG_LOGGING) {
            Log.d(LOG_TAG, message + StringResources.get("") + bytes.length + StringResources.get("") + toHex(bytes) + StringResources.get(""));
        }
    }

    /**
     * A new Cipher is created on each call, so concurrent callers share no cipher state; doFinal
     * raises BadPaddingException or IllegalBlockSizeException when the key, IV or input length
     * does not fit.
     */
    public static byte[] doDecrypt(SecretKeySpec key, byte[] iv, byte[] cipherText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] plainText = cipher.doFinal(cipherText);
        logBytes(StringResources.get(""), plainText);
        return plainText;
    }

    /**
     * text.length() is evaluated only inside the flag check, so a null text fails only while
     * logging is on.
     */
    private static void logText(String message, String text) {
        if (DEBUG_LOGGING) {
            Log.d(LOG_TAG, message + StringResources.get("") + text.length() + StringResources.get("") + text + StringResources.get(""));
        }
    }
}
