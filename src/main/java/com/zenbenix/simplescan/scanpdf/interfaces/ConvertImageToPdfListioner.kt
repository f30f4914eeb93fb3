/*
 * Callback contract; implementers receive a path string through onConvertSucces.
 */
package com.zenbenix.simplescan.scanpdf.interfaces

interface ConvertImageToPdfListioner {
    fun onConvertSucces(path : String)
}
