/*
 * Holds one AES key for its lifetime. encrypt produces a fresh, self-contained Base64 token on
 * every call.
 */
package vn.wellaren.core.service

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts card data before it leaves the device: AES-256/CBC with a key derived (SHA-256) from
 * the merchant's secret key; the random IV is sent in front of the cipher text, all in Base64.
 */
class EncryptionService(secretKey: String) {

    /**
     * SHA-256 always yields 32 bytes, which gives an AES-256 key whatever the secret's length.
     */
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secretKey.toByteArray()), "AES")

    fun encrypt(text: String): String {
        // A new random IV per call, so the same text encrypts differently each time.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // After Base64 decoding, the first 16 bytes are the IV and the rest is the cipher text.
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
