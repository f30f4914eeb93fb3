package listener

/** Hears why a PDF could not be shown. */
fun interface PdfErrorListener {
    fun onError(t: Throwable?)
}
