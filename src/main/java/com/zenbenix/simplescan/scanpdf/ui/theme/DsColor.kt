/*
 * Holds the app's color tokens as nested objects of Compose Color values, grouped by palette
 * (Slate scale, Main, Status) and by role or screen (Text, Background, Search, Home). Tokens
 * declared with get() read another token on each access. Text and Background therefore follow the
 * Slate and Home values they point to, and changing a base value moves every alias with it.
 */
package com.zenbenix.simplescan.scanpdf.ui.theme

import androidx.compose.ui.graphics.Color

/** 디자인 시스템 색상 토큰. */
object DsColor {

    /**
     * ARGB hex literal: the leading FF byte makes the color fully opaque, as in every literal
     * here.
     */
    val AdBadge = Color(0xFFFDB812)

    /** 비활성 상태 공용 색상. */
    val Disabled = Color(0xFF525252)

    object Pure {
        // These getters return Compose's built-in constants instead of separate ARGB literals.
        val White get() = Color.White
        val Black get() = Color.Black
    }

    object Slate {
        val S50 = Color(0xFFF8FAFC)

        val S100 = Color(0xFFF1F5F9)

        val S200 = Color(0xFFE2E8F0)

        val S300 = Color(0xFFCBD5E1)

        val S400 = Color(0xFF94A3B8)

        /** `s-500` — 2차 텍스트 */
        val S500 = Color(0xFF64748B)

        val S600 = Color(0xFF475569)

        val S700 = Color(0xFF334155)

        /** `s-800` — 기본 텍스트 */
        val S800 = Color(0xFF1E293B)

        val S900 = Color(0xFF0F172A)

        val S950 = Color(0xFF020617)

        /** S950 at 70% opacity. */
        val S950_0d7 = S950.copy(alpha = 0.7f)

        val S980 = Color(0xFF000102)
    }

    object Main {
        val Primary = Color(0xFF007AFF)
    }

    object Semantic {
        val S1 = Color(0xFF272643)
    }

    object Status {
        val Danger = Color(0xFFFF3838)
    }

    object Text {
        val Primary get() = Slate.S800
        val Secondary get() = Slate.S500
    }

    object Background {
        /**
         * Reuses the Home backdrop, so the PDF viewer and the home screen share one background
         * color.
         */
        val ViewPdf get() = Home.ScreenBackdropColor
        val Divider = Color(0xFFEAEAEA)
        val Search = Color(0xFFF3F4F4)
        val BottomBar get() = Color.White
    }

    object Search {
        val ScreenBackground get() = Pure.White
    }

    object Home {
        /** 홈 화면 배경색. */
        val ScreenBackdropColor = Color(0xFFF9F9F9)

        object File {
            object Thumbnail {
                val Border = Color(0xFFEAEAEA)
            }
        }
    }

    val Transparent get() = Color.Transparent
}
