package presenter

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import java.io.File

/** Screen that shows one PDF file: hears when the file changes and which page the PDF view shows. */
interface ViewFileContract : OnPageChangeListener {
    fun onFileUpdated(file: File?)
}
