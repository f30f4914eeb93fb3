package com.talroza.egcamera

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talroza.egcamera.databinding.ActivityCameraV1Binding
import frame.Frame
import frame.FrameListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.CameraStyle
import model.PaperSize
import tooltip.TooltipView

class CameraV1Activity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraV1Binding
    private lateinit var tooltipView: TooltipView
    private var isFromRetake = false
    private var tooltipJob: Job? = null
    private val bitmapResult = MutableStateFlow<List<String>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraV1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. The StateFlow replays its
            // latest list, so the views catch up.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBitmapResult(this)
            }
        }
    }

    private fun collectBitmapResult(scope: CoroutineScope) {
        scope.launch {
            bitmapResult.collect { paths ->
                val isDoc = currentStyle == CameraStyle.DOC
                // The page counter is only shown for multi-page captures outside of retake and document mode.
                binding.tvSizeMultiPage.visibility =
                    if (paths.isNotEmpty() && !isFromRetake && !isDoc) View.VISIBLE else View.GONE
                // In retake or document mode the counter text and the preview image are left as
                // they were.
                if (!isFromRetake && !isDoc) {
                    binding.tvSizeMultiPage.text = paths.size.toString()
                    // Only the first path is previewed, and an empty list gives a null target.
                    val target = paths.firstOrNull()?.let { path ->
                        Glide.with(binding.tvSizeMultiPage).g().load(path)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .g0(true)
                            .into(binding.imgMultiPage)
                    }
                    // Clears the previous preview so that an emptied list shows no stale image.
                    if (target == null) {
                        resetMultiPagePreview()
                    }
                }
            }
        }
    }

    private fun resetMultiPagePreview() {
        binding.imgMultiPage.setImageDrawable(null)
    }

    private fun showTooltip() {
        lifecycleScope.launch {
            // A second call while the tooltip is showing does nothing and starts no extra dismiss
            // timer.
            if (!tooltipView.isShowing()) {
                tooltipView.show()
                // Hides the tooltip automatically after three seconds.
                tooltipJob = launch {
                    delay(3000L)
                    tooltipView.dismiss()
                }
            }
        }
    }

    /**
     * Stateless no-op callback whose private constructor leaves `instance` as its only object.
     */
    class BooleanNoOpFunctionOne private constructor() : Function1<Boolean, Unit> {
        override fun invoke(isPair: Boolean) = Unit
        companion object { val instance: BooleanNoOpFunctionOne = BooleanNoOpFunctionOne() }
    }
    class BooleanNoOpFunctionTwo private constructor() : Function1<Boolean, Unit> {
        override fun invoke(isPair: Boolean) = Unit
        companion object { val instance: BooleanNoOpFunctionTwo = BooleanNoOpFunctionTwo() }
    }
    class FrameTimestampListener : FrameListener {
        /**
         * Holds the creation time until the first frame arrives, then the latest frame's
         * timestamp.
         */
        var timestamp: Long = System.currentTimeMillis()
        override fun onFrame(frame: Frame) { timestamp = frame.timestamp() }
    }
    class PaperSizeProvider private constructor() {
        companion object {
            /**
             * Built once on first access, and each id equals the entry's index in the list.
             */
            val list: List<PaperSize> by lazy {
                listOf(
                    PaperSize(0, "25*35mm", R.drawable.ic_size_rect),
                    PaperSize(1, "35*49mm", R.drawable.ic_size_rect),
                    PaperSize(2, "22*32mm", R.drawable.ic_size_rect),
                    PaperSize(3, "51*51mm", R.drawable.ic_size_square),
                    PaperSize(4, "26*32mm", R.drawable.ic_size_26x32),
                    PaperSize(5, "33*48mm", R.drawable.ic_size_rect)
                )
            }
        }
    }
    inner class TooltipListener : TooltipView.Listener {
        override fun onTooltipOpened(view: TooltipView) = Unit
        /**
         * Cancels a pending auto-dismiss so it cannot close a tooltip shown later.
         */
        override fun onTooltipClosed(view: TooltipView) { tooltipJob?.cancel() }
    }

    companion object {
        /**
         * Shared by all instances of the activity, and reading it before assignment throws.
         */
        private lateinit var currentStyle: CameraStyle
    }
}
