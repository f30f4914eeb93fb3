/*
 * Defines the Typography that DsTheme passes to MaterialTheme. Only bodyLarge is overridden; every
 * other text style keeps its Material 3 default.
 */
package com.zenbenix.simplescan.scanpdf.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Deprecated("Figma does not use M3")
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
    ),
)
