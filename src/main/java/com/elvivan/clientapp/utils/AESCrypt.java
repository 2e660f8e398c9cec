/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding and exchanges ciphertext
 * as Base64 text. The 256-bit key is the SHA-256 digest of the UTF-8 password. The same IV is used
 * for every call, so a given password and plaintext always give the same ciphertext. One Cipher
 * object is re-initialised on each call, so an instance must not be shared between concurrent
 * callers.
 */
package com.elvivan.clientapp.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private AlgorithmParameterSpec iv;

    public AESCrypt(String password) throws Exception {
        // hash password with SHA-256 and use the full 256-bit output as key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(password.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        // Copies the whole 32-byte digest, giving an AES-256 key.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        secretKey = new SecretKeySpec(keyBytes, "AES");

        iv = getIV();
    }

    public String decrypt(String cryptedText) throws Exception {
        // Re-initialised on every call because the single cipher switches between decrypt and
        // encrypt modes.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        byte[] bytes = Base64.decode(cryptedText, Base64.DEFAULT);
        byte[] decrypted = cipher.doFinal(bytes);
        return new String(decrypted, "UTF-8");
    }

    public String encrypt(String plainText) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] encrypted_bytes = cipher.doFinal(plainText.getBytes("UTF-8"));
        // Base64.DEFAULT wraps lines, so the output can contain newlines; decrypt decodes with the
        // same flag and accepts them.
        return new String(Base64.encode(encrypted_bytes, Base64.DEFAULT), "UTF-8");
    }

    /**
     * Returns a 16-byte IV, one AES block, identical on every call.
     */
    public AlgorithmParameterSpec getIV() {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return new IvParameterSpec(iv);
    }
}
