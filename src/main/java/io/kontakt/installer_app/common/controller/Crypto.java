package io.kontakt.installer_app.common.controller;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short secrets (such as the API key) before they are stored. Keys and encrypted
 * texts travel as single-line base64 strings. Each encryption uses a fresh random IV, which is put
 * in front of the cipher text, so encrypting the same text twice gives different results.
 */
public class Crypto {

    private static final String KEY_ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int KEY_SIZE_BITS = 256;
    private static final int IV_SIZE_BYTES = 16;

    private final SecureRandom random = new SecureRandom();

    /**
     * A new random AES key, as base64.
     */
    public String generateKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(KEY_ALGORITHM);
        generator.init(KEY_SIZE_BITS, random);
        SecretKey key = generator.generateKey();
        return encode(key.getEncoded());
    }

    /**
     * Encrypts the UTF-8 bytes of plainText with the base64 key from generateKey.
     */
    public String encrypt(String plainText, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_SIZE_BYTES];
        random.nextBytes(iv);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, toKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return encode(result);
    }

    /**
     * Reverses encrypt. A text that was not produced by encrypt with this key throws, usually as a
     * BadPaddingException.
     */
    public String decrypt(String encryptedText, String key) throws GeneralSecurityException {
        byte[] data = decode(encryptedText);
        if (data.length <= IV_SIZE_BYTES) {
            throw new GeneralSecurityException("Encrypted text is too short");
        }
        byte[] iv = Arrays.copyOfRange(data, 0, IV_SIZE_BYTES);
        byte[] encrypted = Arrays.copyOfRange(data, IV_SIZE_BYTES, data.length);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, toKey(key), new IvParameterSpec(iv));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec toKey(String key) throws GeneralSecurityException {
        return new SecretKeySpec(decode(key), KEY_ALGORITHM);
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) throws GeneralSecurityException {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Not a base64 text", e);
        }
    }
}
