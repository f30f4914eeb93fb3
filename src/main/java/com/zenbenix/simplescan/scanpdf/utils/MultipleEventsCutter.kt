/*
 * Contract for running an event callback, with an empty companion that extension functions hang
 * off.
 */
package com.zenbenix.simplescan.scanpdf.utils

interface MultipleEventsCutter {

    fun processEvent(event: () -> Unit)

    companion object
}
