package pdfdoc

/** Pdf document loader of the legacy View screens: helps the legacy screens. */
object PdfDocumentLoader {

}
