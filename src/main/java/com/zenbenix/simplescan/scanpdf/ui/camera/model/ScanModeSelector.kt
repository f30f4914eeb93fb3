package com.zenbenix.simplescan.scanpdf.ui.camera.model

import com.elrino.core.data.model.ScanUiMode

/**
 * One entry of the scan mode picker: its mode, whether it is the selected one and its badge.
 */
data class ScanModeSelector(
    val scanMode: ScanUiMode,
    val selected: Boolean = false,
    val scanModeBadge: ScanModeBadges = ScanModeBadges.DEFAULT,
) {
    val isSelected: Boolean get() = selected
}
