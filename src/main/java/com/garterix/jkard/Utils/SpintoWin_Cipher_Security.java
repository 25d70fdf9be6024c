/*
 * Encrypts a string with AES-128 in CBC mode with PKCS5 padding and returns text that carries both
 * the ciphertext and its IV. The key is first forced to 16 characters. A fresh random 16-byte IV
 * is drawn on every call. The result is Base64(ciphertext) + ":" + Base64(IV). Any exception is
 * printed and null is returned.
 */
package com.garterix.jkard.Utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SpintoWin_Cipher_Security {

    private static String CIPHER_NAME = "AES/CBC/PKCS5PADDING";
    private static int CIPHER_KEY_LEN = 16; // 128 bits
    private static final int CIPHER_IV_LEN = 16; // AES block size
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String key, String initVector, String value) {
        try {
            // Normalises the key length. A 10-character key gets six '0' characters appended, and
            // a 20-character key keeps only its first 16.
            if (key.length() < CIPHER_KEY_LEN) {
                int numPad = CIPHER_KEY_LEN - key.length();

                for (int i = 0; i < numPad; i++) {
                    key += "0"; //0 pad to len 16 bytes
                }

            } else if (key.length() > CIPHER_KEY_LEN) {

                key = key.substring(0, CIPHER_KEY_LEN); //truncate to 16 bytes
            }
            byte[] ivBytes = new byte[CIPHER_IV_LEN];
            // A new IV per call means equal plaintexts encrypt differently. A decryptor needs this
            // IV, so it is shipped in the output.
            RANDOM.nextBytes(ivBytes);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            // ISO-8859-1 maps each character to one byte, so 16 characters give the 16-byte key
            // that AES-128 needs.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // getBytes() with no charset uses the platform default, which is UTF-8 on Android.
            byte[] encrypted = cipher.doFinal(value.getBytes());

            // converts the IV component as well
            String encryptedString = Base64.encodeToString(encrypted, Base64.DEFAULT);
            String ivComponent = Base64.encodeToString(ivBytes, Base64.DEFAULT);
            // Base64.DEFAULT ends each encoded part with a newline, so the result looks like
            // "ct\n:iv\n". A parser must trim both parts.
            String fullEnc = encryptedString + ":" + ivComponent;

            return fullEnc;
        } catch (Exception ex) {
            // A null key or value, or a cipher failure, ends here, so callers must handle a null
            // return.
            ex.printStackTrace();
        }
        return null;
    }
}
