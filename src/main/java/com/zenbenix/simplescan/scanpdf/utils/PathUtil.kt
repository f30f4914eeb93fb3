package com.zenbenix.simplescan.scanpdf.utils

/** The file path helpers of the View-era screens under their other name: see [util.PathUtil]. */
typealias PathUtil = util.PathUtil
