package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentDetailTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun shareHandsTheSelectedPagesToAChooser() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(app.cacheDir, "DocumentsScanner/Document/Receipt").apply { mkdirs() }
        (1..2).forEach { n ->
            File(folder, "$n.png").outputStream().use {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        ShadowChoreographer.setPaused(true)
        // As viewfile/DocumentActivity.start opens it for a document folder.
        val intent = Intent(app, DocumentDetailActivity::class.java).putExtra("imagePath", folder.path)
            .putExtra("folder", folder.path).putExtra("type", 0).putExtra("fromIdCard", false).putExtra("from_home", true)
        val activity = Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.btnShare).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val pages = sheet.findViewById<RecyclerView>(R.id.rvImage)!!
        awaitUntil({ pages.childCount }) { pages.childCount == 2 }
        (0 until pages.childCount).forEach { pages.getChildAt(it).performClick() }
        sheet.findViewById<View>(R.id.btnShareImage)!!.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("1.png", "2.png"), shared.map { it.lastPathSegment })
        shared.forEach { assertEquals("com.zenbenix.simplescan.scanpdf.fileprovider", it.authority) }
    }
}
