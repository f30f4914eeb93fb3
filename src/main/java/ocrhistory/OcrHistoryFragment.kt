package ocrhistory

/** Ocr history fragment of the legacy View screens: helps the legacy screens. */
object OcrHistoryFragment {

}
