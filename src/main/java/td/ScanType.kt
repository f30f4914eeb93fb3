package td

/** What the second camera screen scans for, and which flow it returns to. */
enum class ScanType {
    DOC,
    BATCH_SCAN,
    OCR,
    ID_CARD,
    ID_PHOTO
}
