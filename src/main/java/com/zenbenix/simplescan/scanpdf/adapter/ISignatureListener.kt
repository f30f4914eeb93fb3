/*
 * Signature item callbacks: removal reports path and position, a tap reports only the path.
 */
package com.zenbenix.simplescan.scanpdf.adapter

interface ISignatureListener {
    fun onRemoveSign(path: String, position: Int)
    fun onTapSign(path: String)
}
