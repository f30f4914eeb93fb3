package listener

/** Hears the path of a document once it has been exported. */
interface ExportListener {
    fun onExported(path: String)
}
