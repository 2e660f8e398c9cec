/*
 * Reads values from a per-merchant SharedPreferences file whose entries are AES-encrypted. The
 * constructor creates three ciphers: two CBC ciphers for values and one ECB cipher for key names.
 * It initializes them once from a Base64 key with a shared IV. As a result, encrypt and
 * getDecryptedValue only match entries written with the same key and the same encryptKeys setting.
 * Any failure during setup surfaces as CryptoException.
 */
package app.payment.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Each merchantId gets its own preferences file, e.g. merchantId "123" opens
 * "vn.wellaren.paymentsdk_123". Values are stored as Base64 of AES/CBC ciphertext.
 */
class SecurePreferences(
        context: Context,
        secureKey: String,
        merchantId: String,
        val encryptKeys: Boolean
) {
    val encryptCipher: Cipher
    private val decryptCipher: Cipher
    val keyCipher: Cipher
    val preferences: SharedPreferences

    /**
     * An unchecked wrapper, so callers of the constructor and encrypt do not have to handle
     * checked crypto exceptions.
     */
    class CryptoException(throwable: Throwable) : RuntimeException(throwable)

    init {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

            // Must run after the getInstance calls, because initCiphers reads
            // encryptCipher.blockSize.
            initCiphers(secureKey)
            preferences = context.getSharedPreferences(
                    String.format(
                            "vn.wellaren.paymentsdk_%s",
                            merchantId
                    ), Context.MODE_PRIVATE
            )
        } catch (ex: GeneralSecurityException) {
            throw CryptoException(ex)
        } catch (ex: UnsupportedEncodingException) {
            throw CryptoException(ex)
        }
    }

    // When encryptKeys is set, the stored key is itself encrypted with the key cipher.
    fun getDecryptedValue(key: String): String? {
        // ECB needs no IV and gives the same output for the same input. Encrypting the same key
        // name again therefore finds the stored entry.
        if (preferences.contains(if (encryptKeys) encrypt(key, keyCipher) else key)) {
            val encryptedVal = Base64.decode(
                    preferences.getString(
                            if (encryptKeys) encrypt(key, keyCipher) else key,
                            ""
                    ), Base64.DEFAULT
            )
            // A wrong key or corrupted data throws from doFinal here and is not wrapped as
            // CryptoException.
            val decryptedValBytes = decryptCipher.doFinal(encryptedVal)
            try {
                return String(decryptedValBytes, Charset.forName("UTF-8"))
            } catch (ex: UnsupportedEncodingException) {
                throw CryptoException(ex)
            }
        }
        return null
    }

    @Throws(
            UnsupportedEncodingException::class,
            NoSuchAlgorithmException::class,
            InvalidKeyException::class,
            InvalidAlgorithmParameterException::class
    )
    private fun initCiphers(secureKey: String) {
        // The AES block size is 16, so the first 16 bytes of the string become the IV. A string
        // shorter than the block size would make arraycopy throw.
        val ivBytes = ByteArray(encryptCipher.blockSize)
        System.arraycopy("IV_PLACEHOLDER__".toByteArray(), 0, ivBytes, 0, encryptCipher.blockSize)

        val ivParamsSpec = IvParameterSpec(ivBytes)
        // Cipher.init rejects a decoded key that is not a valid AES length, and the constructor
        // wraps that failure as CryptoException.
        val skey = Base64.decode(secureKey, Base64.DEFAULT)
        val secretKeySpec = SecretKeySpec(skey, "AES/CBC/PKCS5Padding")
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParamsSpec)
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParamsSpec)
        keyCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
    }

    /**
     * Returns whichever key the map iterates first, in an order SharedPreferences does not define.
     * Returns an empty string when the file has no entries.
     */
    val firstKey: String
        get() {
            val all = preferences.all
            return if (all.isNotEmpty()) {
                all.keys.iterator().next()
            } else {
                ""
            }
        }

    /**
     * Base64.DEFAULT ends its output with a newline, so encrypted key names include it. After
     * doFinal the cipher returns to its initialized state and can be reused on the next call.
     */
    fun encrypt(value: String, cipher: Cipher): String {
        val encryptedBytes = try {
            cipher.doFinal(value.toByteArray(Charset.forName("UTF-8")))
        } catch (ex: UnsupportedEncodingException) {
            throw CryptoException(ex)
        }
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }
}
