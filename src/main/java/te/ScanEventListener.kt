package te

/** Hears what the user does on a camera screen, to record it. */
interface ScanEventListener {
    /** A capture mode was chosen ("to_text", "docs", "ID_card", "ID_photo"). */
    fun onModeSelected(scanType: String) {}
    /** The shutter was pressed in the named mode. */
    fun onCaptureClick(scanType: String) {}
    /** A one-off event of the camera screen, e.g. "camera_scan_batchscan". */
    fun onEvent(typeScan: String) {}
    /** The gallery button was pressed. */
    fun onGalleryClick() {}
}
