package com.zenbenix.simplescan.scanpdf.utils

/** The image file helpers of the View-era screens under their other name: see [t4.ImageUtils]. */
typealias ImageUtils = t4.ImageUtils
