package presenter

import java.io.File

/** Screen that shows one PDF file: hears when the file changes and which page is shown. */
interface ViewFileContract {
    fun onFileUpdated(file: File?)
    fun onPageChanged(currentPage: Int, totalPages: Int)
}
