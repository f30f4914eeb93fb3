/*
 * Declares one click callback that reports only the clicked item's position.
 */
package com.zenbenix.simplescan.scanpdf.adapter

interface IProcessViewHideHd {
    fun onItemClick(position: Int)
}
