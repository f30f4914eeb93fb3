package model

/** Kind of capture the camera screen hands back with its images. */
enum class CameraResultType {
    DOC,
    BATCH_SCAN,
    OCR,
    ID_CARD,
    ID_PHOTO
}
