package te

/** Hears the scan flow started from a document screen, to record it. */
interface ScanEventListener {
    fun onScanStarted(scanType: String) {}
    fun onOpenScanView() {}
    fun onBatchScanCheck(typeScan: String) {}
    fun onScanCompleted(scanType: String) {}
    fun onScanTypeChanged(scanType: String) {}
    fun onScanTypeSelected(typeScan: String) {}
    fun onEventShotType(scanType: String) {}
}
