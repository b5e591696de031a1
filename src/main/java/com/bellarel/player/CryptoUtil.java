/*
 * Static helpers that turn a password and text into Base64 ciphertext and back. Both directions
 * derive the key the same way, as the message digest of the password's bytes, and pass the shared
 * IV to a cipher created from the same transformation name. The byte-level methods are public, so
 * callers can supply their own key and IV. Every step can log labelled lengths and values, but
 * only while debugEnabled is true.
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

public final class CryptoUtil {
    /**
     * Gates all logging here: when false, logBytes, logText and the error logs in encrypt and
     * decrypt write nothing.
     */
    public static boolean debugEnabled = false;

    private static final String TAG = StringResources.get("");
    private static final String CIPHER_TRANSFORMATION = StringResources.get("");
    // All-zero IV shared by encryption and decryption
    private static final byte[] IV = new byte[16];
    private static final String CHARSET_NAME = StringResources.get("");
    private static final String DIGEST_ALGORITHM = StringResources.get("");

    /**
     * Derives the key, encrypts the charset-encoded message and returns the result as single-line
     * Base64. A charset failure is logged and rethrown as GeneralSecurityException, so callers
     * catch one type; cipher exceptions already extend it and pass through.
     */
    public static String encrypt(String password, String message) throws GeneralSecurityException {
        try {
            SecretKeySpec keyspec = deriveKey(password);
            logText(StringResources.get(""), message);
            // NO_WRAP keeps the output on one line, matching the NO_WRAP decode in decrypt.
            String encoded = Base64.encodeToString(encryptBytes(keyspec, IV, message.getBytes(CHARSET_NAME)), Base64.NO_WRAP);
            logText(StringResources.get(""), encoded);
            return encoded;
        } catch (UnsupportedEncodingException e) {
            if (debugEnabled) {
                Log.e(TAG, StringResources.get(""), e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Uppercase hex, two characters per byte, used only for log output.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < bytes.length; i++) {
            // Masking removes sign extension: byte -93 becomes 163, whose high nibble 10 gives 'A'
            // and low nibble 3 gives '3', so the pair is "A3".
            int value = bytes[i] & 255;
            int pos = i * 2;
            hexChars[pos] = digits[value >>> 4];
            hexChars[pos + 1] = digits[value & 15];
        }
        return new String(hexChars);
    }

    /**
     * The key bytes are the digest of the password's encoded bytes, so its length is the digest's
     * output length, and equal passwords always give equal keys.
     */
    private static SecretKeySpec deriveKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);
        byte[] bytes = password.getBytes(CHARSET_NAME);
        messageDigest.update(bytes, 0, bytes.length);
        byte[] digest = messageDigest.digest();
        logBytes(StringResources.get(""), digest);
        return new SecretKeySpec(digest, StringResources.get(""));
    }

    /**
     * Logs the label, the byte count and the hex form, and only when debugging is on.
     */
    private static void logBytes(String label, byte[] bytes) {
        if (debugEnabled) {
            Log.d(TAG, label + StringResources.get("") + bytes.length + StringResources.get("") + toHex(bytes) + StringResources.get(""));
        }
    }

    /**
     * Creates a new Cipher on each call, so no cipher state is shared between calls; the result is
     * also logged in debug mode.
     */
    public static byte[] encryptBytes(SecretKeySpec keyspec, byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(iv));
        byte[] result = cipher.doFinal(data);
        logBytes(StringResources.get(""), result);
        return result;
    }

    /**
     * Reverses encrypt: Base64-decodes with NO_WRAP, decrypts with a key derived the same way,
     * then decodes the bytes with the same charset. Decryption errors propagate as
     * GeneralSecurityException.
     */
    public static String decrypt(String password, String base64Text) throws GeneralSecurityException {
        try {
            SecretKeySpec keyspec = deriveKey(password);
            logText(StringResources.get(""), base64Text);
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not a
            // GeneralSecurityException and is not caught here.
            byte[] decoded = Base64.decode(base64Text, Base64.NO_WRAP);
            logBytes(StringResources.get(""), decoded);
            byte[] decrypted = decryptBytes(keyspec, IV, decoded);
            logBytes(StringResources.get(""), decrypted);
            String plainText = new String(decrypted, CHARSET_NAME);
            logText(StringResources.get(""), plainText);
            return plainText;
        } catch (UnsupportedEncodingException e) {
            if (debugEnabled) {
                Log.e(TAG, StringResources.get(""), e);
            }
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Mirrors encryptBytes in decrypt mode; the key and IV must match those used to encrypt.
     */
    public static byte[] decryptBytes(SecretKeySpec keyspec, byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyspec, new IvParameterSpec(iv));
        byte[] result = cipher.doFinal(data);
        logBytes(StringResources.get(""), result);
        return result;
    }

    /**
     * Logs the label, the character count and the text itself, and only when debugging is on.
     */
    private static void logText(String label, String text) {
        if (debugEnabled) {
            Log.d(TAG, label + StringResources.get("") + text.length() + StringResources.get("") + text + StringResources.get(""));
        }
    }
}
