package listener

/** Hears the choices made on the scan screen, to record them. */
interface ScanEventListener {
    fun onScanTypeSelected(scanType: String)
    fun onScanTypeChanged(typeScan: String)
    fun logScanEvent(scanType: String)
    fun onScanViewOpened()
}
