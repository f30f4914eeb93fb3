package com.zenbenix.simplescan.scanpdf.utils

import android.net.Uri
import com.itextpdf.text.Font

/** What a text-to-PDF conversion makes: the file name, page, protection, source text and its look. */
class TextToPDFOptions(
    val fileName: String,
    val pageSize: String,
    val isPasswordProtected: Boolean,
    val password: String,
    val inFileUri: Uri,
    val fontSize: Int,
    val fontFamily: Font.FontFamily,
    val fontColor: Int,
    /** Background colour of the pages, or -1 for none. */
    val pageColor: Int
)
