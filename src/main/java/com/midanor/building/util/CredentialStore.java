/*
 * Keeps credentials in the private "AUTH" shared preferences, encrypting each value with AES
 * before it is stored and decrypting it when it is read back. The key is derived again from the
 * application context on every call. Stored values are Base64 text, so encrypt and decrypt must
 * stay mirror images: the same key derivation, the same algorithm string and the platform default
 * charset on both sides.
 */
package com.midanor.building.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.VolleyLog;

import org.apache.commons.lang3.StringUtils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CredentialStore {
    private static String cipherAlgorithm = "AES";

    public static void clearCredentials(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            "AUTH", Context.MODE_PRIVATE);
        // Wipes every entry in the file, not just values written by saveCredential; apply writes
        // asynchronously.
        sharedPreferences.edit().clear().apply();
    }

    private static String decrypt(final Context context, final String stringToDecrypt)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        final Key key = buildSecretKey(context);
        final Cipher cipher = Cipher.getInstance(CredentialStore.cipherAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Base64 is decoded before the cipher runs. Input that is not valid Base64, or was written
        // with another key, throws, and loadCredential turns that into null.
        final byte[] decryptedByte = cipher.doFinal(Base64.decode(stringToDecrypt, Base64.DEFAULT));
        return new String(decryptedByte);
    }

    private static String encrypt(final Context context, final String stringToEncrypt)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        final Key key = buildSecretKey(context);
        final Cipher cipher = Cipher.getInstance(CredentialStore.cipherAlgorithm);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        final byte[] encryptedValue = cipher.doFinal(stringToEncrypt.getBytes());
        return Base64.encodeToString(encryptedValue, Base64.DEFAULT);
    }

    // The key is the package name, padded with '*' and cut to 16 characters
    private static Key buildSecretKey(final Context context) {
        final int maxKeyLength = 16;
        // A 20-character package name keeps only its first 16 characters, while a 10-character one
        // gets six '*' appended. With one byte per character this gives a 16-byte key.
        final String keyStr =
            StringUtils.rightPad(context.getPackageName(), maxKeyLength, '*').substring(0, maxKeyLength);
        final byte[] keyBytes = keyStr.getBytes();
        return new SecretKeySpec(keyBytes, CredentialStore.cipherAlgorithm);
    }

    public static String loadCredential(final Context context,
        final String key) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
            "AUTH", Context.MODE_PRIVATE);
        // Missing entries return null without decryption, and empty entries are returned
        // unchanged.
        String value = sharedPreferences.getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            try {
                value = decrypt(context, value);
            } catch (final Exception e) {
                VolleyLog.e(e, "Failed to store credentials.");
                return null;
            }
        }
        return value;
    }

    public static void saveCredential(final Context context, final String value,
        final String key) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
            "AUTH", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            // If encryption throws, nothing is put and apply commits an unchanged editor, so any
            // earlier value under the key stays.
            editor.putString(key, encrypt(context, value));
        } catch (final Exception e) {
            VolleyLog.e(e, "Failed to store credentials.");
        } finally {
            editor.apply();
        }
    }

}
