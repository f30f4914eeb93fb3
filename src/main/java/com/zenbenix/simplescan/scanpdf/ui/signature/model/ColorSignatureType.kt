/*
 * Each signature ink choice maps to a packed ARGB color int.
 */
package com.zenbenix.simplescan.scanpdf.ui.signature.model

enum class ColorSignatureType(val value: Int) {
    BLACK(0xFF212020.toInt()),
    BLUE(0xFF1A86E9.toInt()),
    RED(0xFFF53536.toInt()),
}
