package listener

/** Hears why a PDF could not be shown: the PDF view's own error listener under its other name. */
typealias PdfErrorListener = com.github.barteksc.pdfviewer.listener.OnErrorListener
