package com.zenbenix.simplescan.scanpdf.model

// The name argument is accepted but not passed on to the model.
@Deprecated("Use the LanguageModel constructor", level = DeprecationLevel.HIDDEN)
fun LanguageModel(code: String, name: String, image: Int, selected: Boolean): LanguageModel {
    // Delegates to the three-argument constructor, passing code, image and selected unchanged.
    return LanguageModel(code, "", image, selected)
}
