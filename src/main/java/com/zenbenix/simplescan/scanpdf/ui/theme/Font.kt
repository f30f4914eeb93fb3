package com.zenbenix.simplescan.scanpdf.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenbenix.simplescan.scanpdf.R

/** Source Sans 3 폰트 패밀리. */
val SourceSans3 =
    FontFamily(
        Font(R.font.source_sans_3_regular, weight = FontWeight.Normal),
        Font(R.font.source_sans_3_medium, weight = FontWeight.Medium),
        Font(R.font.source_sans_3_semi_bold, weight = FontWeight.SemiBold),
        Font(R.font.source_sans_3_bold, weight = FontWeight.Bold),
    )
