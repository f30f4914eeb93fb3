package td

/** What the camera screen scans for, and which flow it returns to. */
enum class ScanType {
    DEFAULT,
    DOC,
    BATCH_SCAN,
    OCR,
    ID_CARD,
    ID_PHOTO,
    ADD_PAGE,
    RETAKE,
    RETAKE_TEXT
}
