/*
 * Declares an empty singleton object with no members.
 */
package com.zenbenix.simplescan.scanpdf.model

object FileNativeAds
