package androidx.camera.integration.view.compose

import android.graphics.Bitmap
import android.os.Trace
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking

/**
 * Sets the [suspend fun] script to apply on [ImageAnalysis] output.
 *
 * The image analyzer will be set when the parent Composable is displayed on the screen and cleared when it is removed.
 *
 * Each produced [ImageProxy] in [analyze] can extract a [Bitmap] through calling [ImageProxy.toBitmap].
 *
 * @param poolSize Optional parameter to specify the number of threads used for the [ImageAnalysis] processing loop. Default value is 4.
 * @param analyze The script to run per processed frame. The [ImageProxy] processing is blocking and the proxy is closed after the script returns.
 */
@Composable
fun CameraControllerState.ImageAnalysisAnalyzerEffect(
    poolSize: Int = 4,
    analyze: suspend (ImageProxy, Int) -> Unit
) {
    LaunchedEffect(this) {
        val scheduledExecutor = Executors.newScheduledThreadPool(poolSize)
        val analysisFramesCount = AtomicInteger(0)
        this@ImageAnalysisAnalyzerEffect.cameraController.setImageAnalysisAnalyzer(scheduledExecutor) {
            // Wraps the frame so repeated toBitmap calls convert it once and reuse the same
            // Bitmap.
            val cachedBitmapImage = object : ImageProxy by it {
                private val bitmap by lazy { it.toBitmap() }

                override fun toBitmap(): Bitmap {
                    return bitmap
                }
            }
            // Blocks the analyzer thread until analyze returns, so the frame is only closed after
            // the script is done with it.
            runBlocking {
                Trace.beginSection("CameraControllerState\$ImageAnalysisAnalyzerEffect")
                try {
                    try {
                        // Frame indexes start at 0 and stay unique across the pool's threads.
                        analyze(cachedBitmapImage, analysisFramesCount.getAndIncrement())
                    } finally {
                        // Runs even if analyze throws, so every beginSection is matched.
                        Trace.endSection()
                    }
                    // Cache the analysis frame and convert it while still open, so clients can
                    // retrieve its bitmap later on demand.
                    this@ImageAnalysisAnalyzerEffect.analysisImageProxy = cachedBitmapImage
                    cachedBitmapImage.toBitmap()
                } finally {
                    it.close()
                }
            }
        }
        try {
            awaitCancellation()
        } finally {
            scheduledExecutor.shutdown()
        }
    }
    DisposableEffect(this) {
        // Stops frame delivery once this state leaves composition.
        onDispose { this@ImageAnalysisAnalyzerEffect.cameraController.clearImageAnalysisAnalyzer() }
    }
}
