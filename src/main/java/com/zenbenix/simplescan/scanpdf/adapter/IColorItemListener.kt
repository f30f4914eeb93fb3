package com.zenbenix.simplescan.scanpdf.adapter

interface IColorItemListener {
    /**
     * colorCode is the "#RRGGBB" entry of the tapped colour.
     */
    fun onItemClick(position: Int, colorCode: String)
}
