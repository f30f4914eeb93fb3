package ue

/** Filter the camera screen applied to the captured pages. */
enum class ScanFilter {
    ORIGINAL,
    GREYSCALE,
    BLACK_AND_WHITE,
    MAGIC
}
