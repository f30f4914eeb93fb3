package com.zenbenix.simplescan.scanpdf.ui.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.dp

/** 디자인 시스템 기본 치수. */
object DsDesignSystemDefaults {

    val  minScreenToolbarHeight = 63.dp
    /**
     * 좌우 16dp 디자인 여백.
     */
    val figmaDesignInsets: WindowInsets =
        WindowInsets(left = 16.dp, right = 16.dp)

    /**
     * Home 바텀 내비게이션 본문 높이(FAB 제외).
     */
    val homeBottomNavigationBarContentHeight = 74.dp

    /**
     * Still used by homeBottomNavigationBarTotalHeight: 74dp - (-18dp) = 92dp, so changing or
     * removing this value changes the total height.
     */
    @Deprecated("DS-2291, v4.0.0 design removed this")
    val homeBottomNavigationFabYOffset = (-18).dp

    /**
     * Home 바텀 내비게이션 전체 높이.
     *
     * 구성: [homeBottomNavigationBarContentHeight] - [homeBottomNavigationFabYOffset]
     */
    val homeBottomNavigationBarTotalHeight = homeBottomNavigationBarContentHeight - homeBottomNavigationFabYOffset


    val minScreenToolbarHeightCompact = 56.dp

    val minTouchTargetSize = 48.dp
}
