/*
 * Draws "INVOICE" in bold black on a white 600 x 160 page and checks that the text read from that
 * image contains the word. Native graphics mode makes Canvas really paint pixels for the reader to
 * find.
 */
package com.zenbenix.simplescan.scanpdf.data.source.img2text

import com.zenbenix.simplescan.scanpdf.printedWordPage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToTextSourceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun recognizesAPrintedWord() {
        val context = RuntimeEnvironment.getApplication()
        val page = printedWordPage(context.cacheDir, "INVOICE", 600, 160, 40f, 110f)

        val text = ImageToTextSource(context, page.path)

        // orEmpty turns a null result into a failed check that still prints what was read.
        assertTrue("read: $text", text.orEmpty().contains("INVOICE"))
    }
}
