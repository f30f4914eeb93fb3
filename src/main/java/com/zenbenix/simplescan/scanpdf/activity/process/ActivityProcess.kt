package com.zenbenix.simplescan.scanpdf.activity.process

import android.content.Intent
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.activity.result.ResultActivity
import java.io.File

/**
 * The process screen of the newer flow ([ImageProcessNewActivity]): the pages and filters of
 * [ImageProcessActivity], with the saved document's name, its save state and the result screen.
 */
abstract class ActivityProcess : ImageProcessActivity() {

    /** Name the saved document gets; empty keeps the name it was saved under. */
    var aliasDocName = ""

    /** Set when the user leaves during a save; the save's later steps are then skipped. */
    var saveCancelled = false

    /** True while a save is running. */
    var isSaving = false

    private var renameRequested = false

    /** Index of the signature last placed on the page, -1 for none. */
    var pendingSignatureIndex: Int
        get() = getSelectedFilter(this)
        set(value) = setSelectedFilter(this, value)

    /** Whether the HD option is bought; the billing stand-in answers no. */
    val isHdPurchased: Boolean
        get() = PremiumManager.getInstance().isPremium()

    fun setDocName(name: String) {
        aliasDocName = name
    }

    /** Asks for the document to be renamed on its next save. */
    fun setRenameRequested(requested: Boolean) {
        renameRequested = requested
    }

    /** Renames the saved file at [path] to [aliasDocName] (same extension) when a rename was asked. */
    fun applyDocName(path: String) {
        val file = File(path)
        if (!renameRequested || aliasDocName.isEmpty() || !file.exists()) return
        val extension = if (file.extension.isEmpty()) "" else "." + file.extension
        if (file.renameTo(File(file.parentFile, aliasDocName + extension))) renameRequested = false
    }

    /** A save finished with the file at [path] (from [source]): shows it on the result screen. */
    open fun onFileSaved(path: String, source: String) {
        isSaving = false
        if (!saveCancelled) openResult(path)
    }

    /** Opens the result screen for the saved file at [path]. */
    fun openResult(path: String) {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("path_file_result", path)
        intent.putExtra("path_folder_result", File(path).parent)
        startActivity(intent)
    }

    fun getCurrentFragment(): ImageProcessFragment =
        fragments[binding.viewPager.currentItem] as ImageProcessFragment

    fun getCurrentFragmentPosition2(): Int = binding.viewPager.currentItem

    /** Records [position] as the signature placed on the current page. */
    fun updateCurrentPage(position: Int) {
        pendingSignatureIndex = position
    }
}
