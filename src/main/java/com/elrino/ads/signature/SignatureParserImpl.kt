/*
 * Checks an ads key by Base64-decoding it, RSA-decrypting it with PKCS#1 padding through the
 * Bouncy Castle provider, and testing the plaintext fields. verifyKey drives the path:
 * decryptSignature forwards to RSADecrypt, which builds the key with readPrivateKeySignature after
 * getRawPublicKey strips the PEM lines. The key text is parsed as PKCS#8, and decryption
 * exceptions reach verifyKey's caller.
 */
package com.elrino.ads.signature

import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.text.Charsets

class SignatureParserImpl : SignatureParser {
    val TAG = "SignatureParserImpl"

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        InvalidKeyException::class
    )
    /**
     * Returns the decrypted bytes read as UTF-8; a null key from readPrivateKeySignature is handed
     * to Cipher.init as is.
     */
    private fun RSADecrypt(k: String, privateKeyElrino: String): String {
        val data: ByteArray = Base64.decode(k, Base64.DEFAULT)
        val key = readPrivateKeySignature(privateKeyElrino)
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
        cipher.init(Cipher.DECRYPT_MODE, key)
        val result = cipher.doFinal(data)
        return String(result, Charsets.UTF_8)
    }

    private fun decryptSignature(key: String, privateKeyElrino: String): String {
        return RSADecrypt(key, privateKeyElrino)
    }

    /**
     * Only the PEM public-key header, footer, CR and LF are removed; all other characters stay in
     * the Base64 text.
     */
    private fun getRawPublicKey(publicKey: String): String =
        publicKey
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\r", "").replace("\n", "")

    private fun readPrivateKeySignature(privateKey: String): PrivateKey? {
        // Each exception, from bad Base64 to an invalid PKCS#8 spec, is printed and turned into a
        // null result.
        return try {
            val cleanPublicKey = getRawPublicKey(privateKey)
            val publicBytes = android.util.Base64.decode(cleanPublicKey, android.util.Base64.DEFAULT)
            val keySpec = PKCS8EncodedKeySpec(publicBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePrivate(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
            null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    // The decrypted key is expected as "ElrinoAds-<packageName>..."
    override fun verifyKey(
        keyId: String, publicKeyStr: String, packageName: String
    ): Boolean {
        val decryptRsa = decryptSignature(keyId, publicKeyStr)
        val dataDecrypt = decryptRsa.split("-")
        // Plaintext without any "-" splits into one part and is rejected here.
        if (dataDecrypt.size < 2) {
            return false
        }
        // For "ElrinoAds-com.example.app-extra" the split gives three parts; only indices 0 and 1
        // are compared, and later parts are ignored.
        for (i in dataDecrypt.indices) {
            if (i == 0 && dataDecrypt[i] != "ElrinoAds") {
                return false
            }
            if (i == 1 && dataDecrypt[i] != packageName) {
                return false
            }
        }
        return true
    }
}
