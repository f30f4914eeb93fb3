/*
 * Parses "off", "top_india" and "top_germany" into constants by exact, case-sensitive match. Any
 * other input throws NotImplementedError.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

internal enum class LfoDuplicateRcValue {
	OFF,
	TOP_INDIA,
	TOP_GERMANY,
	;

	companion object {
		fun mappedFrom(value: String): LfoDuplicateRcValue = when (value) {
			"off" -> OFF
			"top_india" -> TOP_INDIA
			"top_germany" -> TOP_GERMANY
			else -> throw NotImplementedError("unknown \"$value\" value")
		}
	}
}
