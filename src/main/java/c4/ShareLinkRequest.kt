package c4

/** Asks the share-link service for a link to the PDF at [path] of [size] bytes. */
class ShareLinkRequest(val path: String, val size: Int)
