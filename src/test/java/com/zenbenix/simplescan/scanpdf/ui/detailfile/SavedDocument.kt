package com.zenbenix.simplescan.scanpdf.ui.detailfile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.FileProvider
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.model.toInternalImage
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import com.zenbenix.simplescan.scanpdf.texts
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.robolectric.shadows.ShadowDialog

/**
 * A saved document with [pages] real JPEG pages, made as a scan makes it: the camera writes each
 * page into the project's capture folder, the project is created with them and saved.
 * FileProvider keeps each authority's roots in a static map; they are forgotten here, as each test
 * has its own data folder in the one JVM.
 */
fun savedDocument(name: String, pages: Int = 2): ProjectId = runBlocking {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    val repository = get<PdfProjectRepository>(PdfProjectRepository::class.java)
    val captures = get<ProjectManagerFileRepository>(ProjectManagerFileRepository::class.java)
    val id = repository.newPdfProjectId()
    val images = (1..pages).map { page ->
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(10f, 10f, 110f, 20f * page, Paint().apply { color = Color.BLACK })
        }
        captures.newCaptureImageFile(id).apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.toInternalImage()
    }
    repository.newPdfProject(name, ProjectType.DOCUMENTS, id, images, null).getOrNull()!!
    repository.saveProject(id).getOrNull()!!
    id
}

/** Waits for a sheet or dialog, opened from now on, that holds [text] and returns its window. */
fun dialogWith(text: String): View {
    val earlier = ShadowDialog.getShownDialogs().toSet()
    fun shown(): List<View> = (ShadowDialog.getShownDialogs() - earlier).filter { it.isShowing }.mapNotNull { it.window?.decorView }
    awaitUntil({ shown().map { it.texts() } }) { shown().any { text in it.texts() } }
    return shown().last { text in it.texts() }
}

/** The window of the sheet or dialog shown last. */
fun latestDialogView(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView
