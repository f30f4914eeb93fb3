// Stand-in for com.google.android.gms.vision.text.TextBlock (Mobile Vision). This is a stand-in:
// one recognised paragraph of text.
package com.google.android.gms.vision.text

/** Stand-in recognised text block. */
class TextBlock(val value: String)
