/*
 * Defines key checking against a package name; the companion shortcut gets an implementation from
 * SignatureFactory and always passes the embedded key constant.
 */
package com.elrino.ads.signature

interface SignatureParser {
    fun verifyKey(keyId:String, publicKeyStr: String, packageName: String): Boolean

    companion object {
        internal const val ELRINO_PUBLIC_KEY = "YOUR_PRIVATE_KEY_HERE"

        fun verifyKey(key: String, packageName: String): Boolean {
            return SignatureFactory.create().verifyKey(key, ELRINO_PUBLIC_KEY, packageName)
        }

    }
}
