package com.zenbenix.simplescan.scanpdf.adapter

interface IColorItemListener {
    /**
     * colorCode may be null.
     */
    fun onItemClick(position: Int, colorCode: String?)
}
