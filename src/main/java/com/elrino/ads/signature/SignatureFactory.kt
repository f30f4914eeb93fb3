package com.elrino.ads.signature

/**
 * Builds the ad licence checker. The checker decrypts the licence key with the built-in key and
 * accepts it only when it names this package; a key it cannot decrypt is refused (the decryption
 * throws).
 */
object SignatureFactory {
    fun create(): SignatureParser = SignatureParserImpl()
}
