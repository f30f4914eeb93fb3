package com.zenbenix.simplescan.scanpdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start command (README): Robolectric, the app's host here, builds the launcher activity with
 * the real application, lets it settle, prints the texts on screen and saves a picture of it to
 * target/start.png. Run it with `mvn -B test -Dtest=StartApp`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Frames come only as the clock moves (16 ms a step), so endless animations let it settle.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(150) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val root = activity.window.decorView
        println("SCREEN TEXTS:")
        root.composeRoots().forEach { compose -> compose.semanticsOwner.unmergedRootSemanticsNode.printTexts() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: $png")
    }

    private fun SemanticsNode.printTexts() {
        config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("  [$it]") }
        children.forEach { it.printTexts() }
    }

    private fun View.composeRoots(): List<RootForTest> = when {
        this is RootForTest -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }
}
