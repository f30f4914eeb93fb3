/*
 * Holds an optional image resource id, a title and optional content text.
 */
package com.zenbenix.simplescan.scanpdf.model

class FeatureIapOption2(
    var image: Int?,
    var title: String,
    var content: String?
)
