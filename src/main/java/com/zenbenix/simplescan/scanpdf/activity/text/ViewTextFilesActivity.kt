/*
 * Shows one text file from a path given in the launching intent, and lets the user copy, edit,
 * rename, share or delete it. initViews sets up the toolbar and buttons, then starts a background
 * thread that runs loadData. loadData hands the file to textDataLiveData in chunks of lines, and
 * the observer on that LiveData appends each chunk to the LongTextView. The copy and edit buttons
 * being hidden is the edit-mode state that both the toolbar's extend action and onBackPressed
 * check and undo. The rename and delete flows set hasRename and hasChange, which decide whether
 * the activity finishes with RESULT_OK.
 */
package com.zenbenix.simplescan.scanpdf.activity.text

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ads.control.Admod
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.zenbenix.simplescan.scanpdf.views.txt.LongTextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ViewTextFilesActivity: BaseActivity() {

    /**
     * Dialogs are kept in fields so onDestroy can dismiss any that are still showing.
     */
    private var mRenameDialog: AlertDialog? = null
    private var mConfirmDeleteDialog: AlertDialog? = null
    /**
     * Background reader started in initViews. onDestroy interrupts it and clears this reference.
     */
    private var mThread: Thread? = null
    /**
     * Set only after a successful rename. onBackPressed then reports RESULT_OK instead of doing a
     * plain back.
     */
    private var hasRename = false
    /**
     * Set after the file is deleted from the confirm dialog.
     */
    private var hasChange = false
    var nativeAdmod: UnifiedNativeAd? = null
    /**
     * Absolute path of the text file being shown. It comes from the "extra_path" intent extra and
     * is replaced by the new path after a successful rename.
     */
    private var imagePath = ""
    /**
     * Carries text chunks from the loader thread to the UI. Each new value is appended, not
     * swapped in, so the order of the values is the order of the text.
     */
    val textDataLiveData = MutableLiveData<String>()
    override fun getLayoutId(): Int = R.layout.activity_view_text_files

    private fun getAdNative() {

        Admod.getInstance().loadNative(
            this,
            "YOUR_NATIVE_AD_UNIT_ID"
        )
    }

    /**
     * Appends ".txt" and looks for an exact match among the entries of the default text folder
     * from SpManager. A folder that can't be listed (listFiles returns null) or any exception
     * gives false.
     */
    private fun isExistName(name: String?): Boolean {
        val newFileName = "$name.txt"
        try {
            val defaultStorageTxtFolder = SpManager().defaultStorageTxtFolder
            val files = File(defaultStorageTxtFolder).listFiles() ?: return false
            for (file in files) {
                if (file.name == newFileName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns true only when the file was renamed on disk. The caller updates the toolbar title
     * only in that case. A blank name shows a toast and returns false, and a taken name also
     * returns false.
     */
    private fun reName(newName: String?): Boolean {
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(
                this,
                getString(R.string.file_name_blank),
                Toast.LENGTH_SHORT
            ).show()
        } else if (isExistName(newName)) {
        } else {

            val newFileName = "$newName.txt"
            val oldPath = imagePath
            val from = File(oldPath)
            // The new file goes next to the current one, in the same parent directory.
            val parent = from.parentFile
            if (parent != null) {
                val to = File(parent, newFileName)
                try {
                    // renameTo reports failure by returning false rather than throwing, so that
                    // result is what ends the rename here.
                    if (!from.renameTo(to)) return false
                    // Asks the media scanner to rescan both the old and the new path, so the index
                    // sees both the removal and the addition. The completion callback does
                    // nothing.
                    MediaScannerConnection.scanFile(
                        this, arrayOf(
                            from.absolutePath,
                            to.absolutePath
                        ), null
                    ) { path,
                        uri -> }
                    // Later share and delete actions read imagePath, so it must point at the
                    // renamed file.
                    imagePath = to.absolutePath
                    hasRename = true
                    return true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Strips the directory and the last extension. For example, "/docs/notes.v2.txt" gives
     * "notes.v2", and "README" comes back unchanged. Only the last dot counts, so a name starting
     * with a dot, such as ".txt", becomes empty.
     */
    private fun removeExtension(filePath: String): String {
        var filePath = filePath
        val sepa: String = System.getProperty("file.separator")
        // remove directory
        val lastSeparatorIndex: Int = filePath.lastIndexOf(sepa)
        if (lastSeparatorIndex != -1) {
            filePath = filePath.substring(lastSeparatorIndex + 1)
        }
        // remove extension
        val extensionIndex: Int = filePath.lastIndexOf(".")
        if (extensionIndex != -1) {
            filePath = filePath.substring(0, extensionIndex)
        }
        return filePath
    }

    /**
     * Opens a focusable popup menu with share, rename and delete, placed near the top end of the
     * window relative to the anchor's window. Every option dismisses the popup first.
     */
    private fun showMoreDialog(anchorView: View?) {
        if (anchorView != null) {
            val popupView =
                LayoutInflater.from(this).inflate(R.layout.dialog_more_pdf_detail, null)
            popupView.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.size_15), 0)
            val popup = PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
            popup.showAtLocation(anchorView, Gravity.TOP or Gravity.END, 100, 50)
            // A touch anywhere on the popup's own view closes it and consumes the event.
            popupView.setOnTouchListener { v, event ->
                popup.dismiss()
                true
            }
            val llShare = popupView.findViewById<LinearLayout>(R.id.llShare)
            llShare!!.setOnClickListener {
                popup.dismiss()
                // Read at click time, so a rename done earlier is taken into account.
                val imagePath = imagePath
                val shareIntent = Intent(Intent.ACTION_SEND)
                val imageFile = File(imagePath)
                // Nothing happens if the file is missing.
                if (imageFile.exists()) {
                    shareIntent.type = "text/*"
                    // Before API 24 a plain file URI is shared. From 24 on, a content URI comes
                    // from the FileProvider whose authority is the package name plus
                    // ".fileprovider", and that provider must be declared in the manifest.
                    val imageUri: Uri = if (Build.VERSION.SDK_INT < 24) {
                        Uri.fromFile(imageFile)
                    } else {
                        FileProvider.getUriForFile(
                            this,
                            "$packageName.fileprovider",
                            imageFile
                        )
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    startActivity(Intent.createChooser(shareIntent, "Share File"))
                }
            }
            val llRename = popupView.findViewById<LinearLayout>(R.id.llRename)
            llRename!!.setOnClickListener {
                popup.dismiss()
                showRenameDialog()
            }
            val llDelete = popupView.findViewById<LinearLayout>(R.id.llDelete)
            llDelete!!.setOnClickListener { v ->
                popup.dismiss()
                // The path is captured when delete is tapped, and the confirm dialog deletes that
                // file.
                val imagePath = imagePath
                val imageFile = File(imagePath)
                val builder = AlertDialog.Builder(this)
                val dialogLayout =
                    LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false)
                builder.setView(dialogLayout)
                mConfirmDeleteDialog = builder.create()
                mConfirmDeleteDialog?.apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val tvCancel = dialogLayout.findViewById<TextView>(R.id.tvCancel)
                    tvCancel!!.setOnClickListener { mConfirmDeleteDialog?.dismiss() }
                    val tvOK = dialogLayout.findViewById<TextView>(R.id.tvOK)
                    // Confirming deletes the file, marks hasChange, and finishes at once with
                    // RESULT_OK. The return value of delete is not checked.
                    tvOK!!.setOnClickListener {
                        imageFile.delete()

                        Toast.makeText(
                            this@ViewTextFilesActivity,
                            getString(R.string.menu_delete),
                            Toast.LENGTH_LONG
                        ).show()
                        hasChange = true
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                // The width can only be set after show(), once the dialog window exists. It is 85%
                // of the visible display frame, so 1080 px gives 918 px.
                mConfirmDeleteDialog?.show()
                val rectangle = Rect()
                val window = window
                window.decorView.getWindowVisibleDisplayFrame(rectangle)
                mConfirmDeleteDialog?.window?.setLayout(
                    (rectangle.width() * 0.85f).toInt(),
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Pre-fills the input with the current toolbar title, which is the file name without its
     * extension. The clear icon empties the input, and OK closes the dialog before trying the
     * rename.
     */
    private fun showRenameDialog() {
        val dialogLayout =
            LayoutInflater.from(this).inflate(R.layout.dialog_rename, null, false)
        val editText = dialogLayout.findViewById<EditText>(R.id.userInputDialog)
        editText!!.setText(findViewById<CustomToolbar>(R.id.toolbar).title)
        mRenameDialog = androidx.appcompat.app.AlertDialog
            .Builder(this)
            .setView(dialogLayout)
            .create()

        mRenameDialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val tvCancel = dialogLayout.findViewById<TextView>(R.id.tvCancel)
            tvCancel!!.setOnClickListener { mRenameDialog?.dismiss() }
            val tvOK = dialogLayout.findViewById<TextView>(R.id.tvOK)
            tvOK!!.setOnClickListener {
                mRenameDialog?.dismiss()
                // reName is given the raw text. ".txt" is added inside reName, so the title shows
                // the name without the extension.
                if (reName(dialogLayout.findViewById<EditText>(R.id.userInputDialog)!!.text.toString())) {
                    this@ViewTextFilesActivity.findViewById<CustomToolbar>(R.id.toolbar).title =
                        dialogLayout.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                }
            }
            val imageDelete = dialogLayout.findViewById<AppCompatImageView>(R.id.imageDelete)
            imageDelete!!.setOnClickListener { v ->
                dialogLayout.findViewById<EditText>(R.id.userInputDialog)!!.setText(
                    ""
                )
            }
        }
        mRenameDialog?.show()
        // Same sizing as the delete dialog: 85% of the activity's visible frame width, set after
        // show().
        val rectangle = Rect()
        val window = window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        mRenameDialog?.window?.setLayout(
            (rectangle.width() * 0.85f).toInt(),
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun initViews() {
        // The path extra drives the title, the loader thread and every file action.
        imagePath = intent.getStringExtra("extra_path") ?: ""
        var fileName = removeExtension(File(imagePath).name)
        findViewById<CustomToolbar>(R.id.toolbar).title = fileName
        val application = MainApplication.instance!!
        application
            .storageCommon?.setViewFileInterstitial(
                Admod.getInstance().getInterstitalAds(
                this, "YOUR_INTERSTITIAL_AD_UNIT_ID"))
        // The full toolbar action opens the more-options popup, and its back action goes through
        // this activity's onBackPressed so edit mode is handled.
        findViewById<CustomToolbar>(R.id.toolbar).setOnActionToolbarFull(object :
            CustomToolbar.OnActionToolbarFull {
            override fun onAction() {

                showMoreDialog(findViewById<CustomToolbar>(R.id.toolbar))
            }

            override fun onBack() {
                this@ViewTextFilesActivity.onBackPressed()
            }
        })
        findViewById<CustomToolbar>(R.id.toolbar).setOnActionExtendToolbar(object :
            CustomToolbar.OnActionExtendToolbar {
            // Leaves edit mode: shows the copy and edit buttons again, swaps the toolbar back to
            // its normal action, and turns off editing on the text view.
            override fun onActionExtend() {
                findViewById<FloatingActionButton>(R.id.floatingCopy).visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.floatingEdit).visibility = View.VISIBLE
                findViewById<CustomToolbar>(R.id.toolbar).setShowActionExtend(false)
                findViewById<CustomToolbar>(R.id.toolbar).setShowAction(true)
                findViewById<LongTextView>(R.id.tvLongDetail).setIsEdit(false)
                findViewById<LongTextView>(R.id.tvLongDetail).clearFocus()
            }

        })

        findViewById<CustomToolbar>(R.id.toolbar).centerTitle(false)
        // Tapping the title is a second way to open the rename dialog.
        findViewById<CustomToolbar>(R.id.toolbar).setOnClickTitleListener(object : CustomToolbar.OnClickTitleListener {
            override fun onClickTitle() {
                showRenameDialog()
            }
        })
        // The spinner stays visible until the first chunk reaches the observer, which hides it.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // The observer is registered before the thread starts, so it is ready for the first posted
        // chunk.
        textDataLiveData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            findViewById<LongTextView>(R.id.tvLongDetail).addText(it)
        })

        mThread = object : Thread() {
            override fun run() {
                try {
                    loadData(imagePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        mThread!!.start()

        // Copies whatever text the view holds at that moment, so a file still loading is copied
        // only in part.
        findViewById<FloatingActionButton>(R.id.floatingCopy).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(null, findViewById<LongTextView>(R.id.tvLongDetail).getText())
            clipboard.setPrimaryClip(clip)
        }
        // Enters edit mode. Hidden copy and edit buttons are the state that onBackPressed and the
        // extend action check for.
        findViewById<FloatingActionButton>(R.id.floatingEdit).setOnClickListener {
            findViewById<LongTextView>(R.id.tvLongDetail).setIsEdit(true)
            findViewById<FloatingActionButton>(R.id.floatingCopy).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.floatingEdit).visibility = View.GONE
            findViewById<CustomToolbar>(R.id.toolbar).setShowActionExtend(true)
            findViewById<CustomToolbar>(R.id.toolbar).setShowAction(false)
        }
    }

    fun loadData(path: String){
        val file = File(path)
        val pfdBuffer =
            FileInputStream(file)
        val stringBuilder = StringBuffer()
        var count = 0
        // Text is posted in chunks of 8 lines, pausing between chunks
        pfdBuffer.bufferedReader().forEachLine {
            count++
            stringBuilder.append(it).append("\n")
            if(count % 8 == 0) {
                try {
                    // Interrupting the thread during this sleep throws InterruptedException. It is
                    // rethrown and caught in the thread's run, which stops the loading.
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
                textDataLiveData.postValue(stringBuilder.toString())
                // The buffer is cleared after each post, so each value holds only its own new
                // lines.
                stringBuilder.setLength(0)
            }
        }
        val rest = stringBuilder.toString()
        // The last partial chunk is set on the main thread, since setValue may only be called
        // there.
        runOnUiThread { textDataLiveData.value = rest }
    }

    override fun onBackPressed() {
        // Hidden copy buttons mean edit mode is on, so back leaves edit mode instead of closing
        // the screen.
        if (findViewById<FloatingActionButton>(R.id.floatingCopy).visibility == View.GONE) {
            findViewById<FloatingActionButton>(R.id.floatingCopy).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.floatingEdit).visibility = View.VISIBLE
            findViewById<CustomToolbar>(R.id.toolbar).setShowActionExtend(false)
            findViewById<CustomToolbar>(R.id.toolbar).setShowAction(true)
            findViewById<LongTextView>(R.id.tvLongDetail).setIsEdit(false)
            findViewById<LongTextView>(R.id.tvLongDetail).clearFocus()
        } else if (!hasRename && !hasChange) {
            super.onBackPressed()
        } else {
            // A rename or delete happened, so the caller is told with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // Dismissing dialogs still on screen keeps their windows from outliving the activity.
        if (mRenameDialog != null) mRenameDialog?.dismiss()
        if (mConfirmDeleteDialog != null) mConfirmDeleteDialog?.dismiss()
        // Stops a load that is waiting between chunks.
        if(mThread != null) mThread?.interrupt()
        mThread = null
        super.onDestroy()
    }
}
