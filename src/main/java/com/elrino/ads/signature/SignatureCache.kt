/*
 * Keeps up to five parsed public keys, keyed by their source string and evicting the least
 * recently used one; any failure on lookup or insert is swallowed, so get then returns null.
 */
package com.elrino.ads.signature

import androidx.collection.LruCache
import java.security.PublicKey

object SignatureCache {
    private val lruCachePublicKey: LruCache<String, PublicKey> = LruCache(5)
    fun get(publicKeyStr:String): PublicKey? = runCatching { lruCachePublicKey[publicKeyStr] }.getOrNull()

    fun put(publicKeyStr:String, publicKey: PublicKey){
        runCatching {
            lruCachePublicKey.put(publicKeyStr, publicKey)
        }
    }
}
