/*
 * Maps exact, case-sensitive strings to constants. Any other string, such as "OFF", throws
 * NotImplementedError.
 */
package com.zenbenix.simplescan.scanpdf.remoteconfig

internal enum class FlowNoConsentRcValue {
	OFF,
	ON_OPTION1,
	;

	companion object {
		fun mappedFrom(value: String): FlowNoConsentRcValue = when (value) {
			"off" -> OFF
			"on_option1" -> ON_OPTION1
			else -> throw NotImplementedError("unknown \"$value\" value")
		}
	}
}
