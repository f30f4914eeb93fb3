package scroll

/** The PDF view's page scroll handle under its other name. */
typealias PdfScrollHandler = com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
