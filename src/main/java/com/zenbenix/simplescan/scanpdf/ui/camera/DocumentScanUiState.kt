package com.zenbenix.simplescan.scanpdf.ui.camera

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ScanUiMode
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanModeBadges
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanModeSelector
import com.zenbenix.simplescan.scanpdf.utils.CanShowPopupEnhance

/**
 * Screen state of the View camera ([CameraScanViewModel]): the scan mode, whether captures go back
 * to the caller, the mode picker entries, the captured images, the enhance popup flag and whether work is running.
 */
data class DocumentScanUiState(
    val scanMode: ScanUiMode = ScanUiMode.Document,
    val forResult: Boolean = false,
    val listScanMode: List<ScanModeSelector> = defaultScanModes(scanMode),
    val capturedImage: List<InternalImage> = emptyList(),
    val canShowPopupEnhance: Boolean = CanShowPopupEnhance.canShowPopupEnhance,
    val isLoading: Boolean = false,
)

/** Every mode once, the current one selected; text recognition and ID cards are premium. */
private fun defaultScanModes(selected: ScanUiMode): List<ScanModeSelector> =
    listOf(
        ScanUiMode.Document,
        ScanUiMode.OCR,
        ScanUiMode.IdCard,
        ScanUiMode.PhotoEnhance,
        ScanUiMode.Palmistry,
    ).map { mode ->
        ScanModeSelector(
            scanMode = mode,
            selected = mode == selected,
            scanModeBadge = when (mode) {
                ScanUiMode.OCR, ScanUiMode.IdCard -> ScanModeBadges.PREMIUM
                ScanUiMode.PhotoEnhance -> ScanModeBadges.NEW
                else -> ScanModeBadges.DEFAULT
            },
        )
    }
