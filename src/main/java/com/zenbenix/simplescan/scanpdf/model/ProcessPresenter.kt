/*
 * Builds the filter list for a scan-processing screen, passes filter clicks on to the view and
 * picks a folder to save into. getListModel refills one shared list in place on each call, so any
 * caller still holding the returned list sees it change. getFolderPath creates a new, uniquely
 * named folder under the stored storage path only when the given path is empty.
 */
package com.zenbenix.simplescan.scanpdf.model

import android.content.Context
import android.text.TextUtils
import com.zenbenix.simplescan.scanpdf.R
import config.AppConfig
import contract.FilterClickListener
import contract.FilterPresenter
import utils.AppPrefs

class ProcessPresenter(
    private val iProcessView: FilterClickListener,
    private val context: Context
) : FilterPresenter {
    var lst: MutableList<FilterModel> = ArrayList()
    override fun getListModel(): List<FilterModel> {
        // The same list object is reused, so clearing first stops entries from piling up over
        // repeated calls.
        if (lst.size > 0) lst.clear()
        // Both branches add the same labels in a different order. Document and Sharpen get
        // different numbers here (13 and 14, against 5 and 12), and only they pass true as the
        // third argument.
        if (AppConfig.isExtendedFilterList()) {
            lst.add(FilterModel(context.getString(R.string.all_pages), -1, false))
            lst.add(FilterModel(context.getString(R.string.Document), 13, true))
            lst.add(FilterModel(context.getString(R.string.Sharpen), 14, true))
            lst.add(FilterModel(context.getString(R.string.brightness), 9, false))
            lst.add(FilterModel(context.getString(R.string.grayscale), 10, false))
            lst.add(FilterModel(context.getString(R.string.lut), 11, false))
            lst.add(FilterModel(context.getString(R.string.original), 1, false))
        } else {
            lst.add(FilterModel(context.getString(R.string.all_pages), -1, false))
            lst.add(FilterModel(context.getString(R.string.brightness), 9, false))
            lst.add(FilterModel(context.getString(R.string.grayscale), 10, false))
            lst.add(FilterModel(context.getString(R.string.lut), 11, false))
            lst.add(FilterModel(context.getString(R.string.original), 1, false))
            lst.add(FilterModel(context.getString(R.string.Document), 5, false))
            lst.add(FilterModel(context.getString(R.string.Sharpen), 12, false))
        }
        return lst
    }

    override fun onItemClick(model: FilterModel, position: Int) {
        iProcessView.onItemClick(model, position)
    }

    override fun getFolderPath(folderPath: String): String {
        var folderName = "Document"
        var filesPath = folderPath
        if (TextUtils.isEmpty(filesPath)) {
            val parentFile = AppPrefs().toFile(AppPrefs().getStoragePath())
            if (!parentFile.exists()) parentFile.mkdirs()
            try {
                val fileDirs = parentFile.listFiles()
                var number = 0
                if (fileDirs != null) {
                    val names = fileDirs.map { it.name }
                    // For example, if "Document" and "Document(1)" both exist, the loop stops at
                    // "Document(2)".
                    while (names.contains(folderName)) {
                        number++
                        folderName = "Document" + "($number)"
                    }
                }
            } catch (e: Exception) {
                // A failure while listing is only printed, and folderName keeps whatever value it
                // had reached.
                e.printStackTrace()
            }
            // The storage path and folder name are joined by plain concatenation, with no
            // separator added here.
            val file = AppPrefs().toFile(AppPrefs().getStoragePath() + folderName)
            if (!file.exists()) file.mkdirs()
            filesPath = file.absolutePath
        }
        return filesPath
    }
}
