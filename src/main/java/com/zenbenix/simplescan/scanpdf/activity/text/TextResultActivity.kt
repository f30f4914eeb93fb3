/*
 * Shows recognised text in an editable field, lets the user copy it, and keeps the stored OCR
 * history in step with edits. initViews reads the extras that the companion starters put on the
 * intent, and may append a history entry for the incoming text. It then wires the toolbar,
 * select-all and copy buttons. The toolbar action saves edits: it either replaces the entry this
 * screen appended, or moves the edited history entry to the end. The banner is requested again
 * each time the activity reaches STARTED.
 */
package com.zenbenix.simplescan.scanpdf.activity.text

import base.BaseActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.HistoryOCR
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import ads.AdController
import databinding.ActivityTextResultBinding
import billing.PremiumManager
import kotlinx.coroutines.launch
import utils.AdGate
import utils.AnalyticsLogger
import utils.DebugFlags
import utils.DialogHelper
import utils.EdgeToEdgeHelper
import extensions.hide
import storage.SpManager

class TextResultActivity : BaseActivity<ActivityTextResultBinding>() {

    override fun getLayoutId() = R.layout.activity_text_result

    /**
     * Holds the "data" extra as received; later edits live only in the editor and are never copied
     * back here.
     */
    private var extractedText = ""
    /**
     * When true, this screen appended a history entry on open, so a save replaces the last entry
     * instead of adding another.
     */
    var addHistoryOcr = false
    var fromHistory = false
    /**
     * Index into the stored OCR history of the entry being edited; each save from history moves it
     * to the last index.
     */
    var position = 0


    override fun initViews() {
        // Only startFromExtract sets "from_extract", so launches from the other starters log the
        // recognize-result screen.
        if (intent.getBooleanExtra("from_extract", false)) {
            AnalyticsLogger.logScreen("extract_text_scr")
        } else AnalyticsLogger.logScreen("recognize_text_scr_result")
        // Incremented each time initViews runs.
        SpManager.with(this).openCount = SpManager.with(this).openCount + 1
        addHistoryOcr = intent.getBooleanExtra("addHistoryOCR", false)
        fromHistory = intent.getBooleanExtra("fromHistory", false)
        position = intent.getIntExtra("pos", 0)
        // Without a "data" extra the editor keeps its layout text and no history entry is added.
        intent.getStringExtra("data")?.let {
            extractedText = it
            binding.textEditor.setText(extractedText)
            // The entry stores the trimmed editor text with the current time, so "  abc \n" is
            // saved as "abc".
            val historyOCR = HistoryOCR(
                System.currentTimeMillis(), binding.textEditor.text.toString().trim()
            )
            if (addHistoryOcr) SpManager.with(this).addOcrHistory(historyOCR)
        }
        // Set to true whether or not any text arrived.
        SpManager.with(this).historyEnabled = true

        EdgeToEdgeHelper.apply(binding.rootLayout, this)


        binding.toolbar.setOnActionToolbarFull(object : CustomToolbar.ToolbarListener {
            override fun onBack() {
                finish()
            }

            override fun onAction() {
                AnalyticsLogger.logEvent("to_text")
                Toast.makeText(
                    this@TextResultActivity,
                    this@TextResultActivity.getText(R.string.convert_photo_to_text),
                    Toast.LENGTH_SHORT
                ).show()
                // Hiding the action and disabling the editor returns the screen to read-only; the
                // select-all button reverses both.
                binding.toolbar.setShowAction(false)
                binding.textEditor.isEnabled = false
                // Removing the last entry and then appending relies on the entry added at open
                // still being last, so it is replaced by the edited text with a fresh timestamp.
                if (addHistoryOcr) {
                    val lastHistory =
                        SpManager.with(this@TextResultActivity).getOCRHistory()
                    lastHistory.removeAt(lastHistory.lastIndex)
                    SpManager.with(this@TextResultActivity).setOCRHistory(lastHistory)
                    val historyOCR = HistoryOCR(
                        System.currentTimeMillis(), binding.textEditor.text.toString().trim()
                    )
                    SpManager.with(this@TextResultActivity).addOcrHistory(historyOCR)
                }
                if (fromHistory) {
                    // History is read twice: the edited item comes from the first read, and the
                    // slot at position is removed from the second list. The edited entry then goes
                    // to the end, and position is moved to follow it.
                    val history =
                        SpManager.with(this@TextResultActivity).getOCRHistory().get(position)
                    history.content = binding.textEditor.text.toString().trim()
                    val listHistory =
                        SpManager.with(this@TextResultActivity).getOCRHistory()
                    listHistory.removeAt(position)
                    listHistory.add(history)
                    SpManager.with(this@TextResultActivity).setOCRHistory(listHistory)
                    // A second save then edits the same entry again, e.g. with 5 entries and
                    // position 1, the entry moves to index 4 and position becomes 4.
                    position = listHistory.lastIndex
                }

            }
        })

        // Does not select text: it enables editing, puts the cursor at the end and shows the
        // toolbar action used to save.
        binding.selectAllButton.setOnClickListener {
            binding.textEditor.isEnabled = true
            binding.textEditor.setSelection(binding.textEditor.text.length)
            binding.toolbar.setShowAction(true)
        }

        binding.copyButton.setOnClickListener {
            // The check uses the untrimmed text, so whitespace-only content is still copied.
            if (binding.textEditor.text.toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.nothing_to_copy), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label reuses the copied_to_clipboard string; the clip content is the full
            // untrimmed editor text.
            val clip =
                ClipData.newPlainText(getString(R.string.copied_to_clipboard), binding.textEditor.text.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
        }

        // repeatOnLifecycle runs loadAd on every entry into STARTED, so the banner is requested
        // again after returning to the screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadAd()
            }
        }
    }

    companion object {
        /**
         * Sets neither "pos" nor "fromHistory", so the activity reads them as 0 and false.
         */
        fun start(context: Context, data: String, addHistoryOCR: Boolean) {
            Intent(context, TextResultActivity::class.java).apply {
                putExtra("data", data)
                putExtra("addHistoryOCR", addHistoryOCR)
            }.also { context.startActivity(it) }
        }

        fun startFromHistory(
            context: Context,
            data: String,
            addHistoryOCR: Boolean,
            pos: Int,
            fromHistory: Boolean
        ) {
            Intent(context, TextResultActivity::class.java).apply {
                putExtra("data", data)
                putExtra("addHistoryOCR", addHistoryOCR)
                putExtra("pos", pos)
                putExtra("fromHistory", fromHistory)
            }.also { context.startActivity(it) }
        }

        fun startFromExtract(
            context: Context,
            data: String,
            addHistoryOCR: Boolean,
            isFromExtract : Boolean = false,
            onStarted: (() -> Unit)?
        ) {
            Intent(context, TextResultActivity::class.java).apply {
                putExtra("data", data)
                putExtra("addHistoryOCR", addHistoryOCR)
                putExtra("from_extract", isFromExtract)
            }.also { context.startActivity(it) }

            // Runs as soon as startActivity returns, which is before the new activity is shown.
            onStarted?.invoke() // ✅ Gọi callback sau khi đã startActivity
        }
    }

    /**
     * Hides the banner include when the user is premium, ads are disabled, the device is offline
     * or AdGate refuses; otherwise it clears the container and requests a banner.
     */
    private fun loadAd() {
        if (PremiumManager.get().isPremium() || !DebugFlags.isAdsEnabled() || !DialogHelper.isOnline(this) ||
            !AdGate.canShow(this)
        ) {
            binding.includeAdBanner.hide()
        } else {
            // The container is looked up by id inside adContainer; if the lookup finds nothing,
            // nothing is cleared and the banner is still requested.
            val container: ViewGroup? = binding.adContainer.findViewById<FrameLayout>(R.id.adContainer)
            container?.removeAllViews()
            AdController.getInstance().showBanner(this, adUnitId)
        }
    }
    /**
     * The unit id is chosen by build type.
     */
    private val adUnitId: String
        get() = if (MainApplication.isDebugBuild()) {
            "YOUR_BANNER_AD_UNIT_ID"
        } else {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
}
