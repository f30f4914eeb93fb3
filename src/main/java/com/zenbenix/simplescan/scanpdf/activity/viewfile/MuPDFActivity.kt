/*
 * Opens the PDF named by the path extra in the PDF view. A password error from the loader opens a
 * dialog, and its answer reloads the file with that password. Exits go through finish, which can
 * first start the home screen. The companion and Launcher build the same intent for callers.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bindings.ActivityViewPdfBinding
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.shockwave.pdfium.PdfPasswordException
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import java.io.File

/**
 * Shows the PDF file at the "path" extra on the PDF view, asking for its password when it has one.
 * Leaving hands "path" back to the caller; a file opened from another app leads to the home screen.
 */
class MuPDFActivity : AppCompatActivity() {
    private lateinit var binding: ActivityViewPdfBinding
    /**
     * Empty when the extra is missing.
     */
    private var path = ""
    /**
     * Last page the view reported; it is passed as the default page so a reload after a password
     * reopens that page.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        path = intent.getStringExtra("path") ?: ""
        // Set before loading, so the caller gets the path back even when the file fails to open or
        // the password dialog is cancelled.
        setResult(RESULT_OK, Intent().putExtra("path", path))
        binding.toolbar.title = File(path).nameWithoutExtension
        binding.toolbar.setActionVisible(false)
        binding.toolbar.setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull {
            override fun onBack() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.layoutAds.visibility = android.view.View.GONE
        load(null)
    }

    private fun load(password: String?) {
        // Each call starts a new load; the first passes null, and askPassword calls it again with
        // the typed text.
        binding.pdfViewer.fromFile(File(path))
            .defaultPage(currentPage)
            .onPageChange { page, _ -> currentPage = page }
            .password(password)
            .enableAnnotationRendering(true)
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(10)
            .onError { t ->
                if (t is PdfPasswordException) askPassword(password != null)
                else Toast.makeText(this, t.localizedMessage ?: t.toString(), Toast.LENGTH_LONG).show()
            }
            .load()
    }

    /**
     * wrong is true only once a password has been tried, so the first prompt shows no error and
     * later prompts mark the field as invalid.
     */
    private fun askPassword(wrong: Boolean) {
        val field = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            hint = getString(R.string.error_password_hind)
            if (wrong) error = getString(R.string.error_invaild_password)
        }
        // Not cancelable, so the user must either submit a password or press cancel, which closes
        // the screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.pdf_password_is_required)
            .setView(field)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> load(field.text.toString()) }
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .show()
    }

    /**
     * Runs on every exit, back or cancel. A viewer started with OPEN_FROM_ANOTHER_APP set starts
     * the home screen before closing.
     */
    override fun finish() {
        if (intent.getBooleanExtra("OPEN_FROM_ANOTHER_APP", false)) {
            MainV2Activity.startMainActivity(this)
        }
        super.finish()
    }

    /** Starts the viewer with the extras the PDF screens read. */
    object Launcher {
        /**
         * Does the same as the companion's open.
         */
        fun startWithFlag(context: Context, path: String, parentPdf: String, fromTo: String) {
            context.startActivity(intentFor(context, path, parentPdf, fromTo))
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher

        /**
         * parentPdf and fromto are only carried along; this screen reads the path alone.
         */
        fun intentFor(context: Context, path: String, parentPdf: String, fromTo: String): Intent =
            Intent(context, MuPDFActivity::class.java)
                .putExtra("path", path)
                .putExtra("parentPdf", parentPdf)
                .putExtra("fromto", fromTo)

        fun open(context: Context, path: String, parentPdf: String, fromTo: String) {
            context.startActivity(intentFor(context, path, parentPdf, fromTo))
        }

        /**
         * The caller's onActivityResult gets RESULT_OK with the path extra set in onCreate.
         */
        fun startForResult(activity: Activity, path: String, parentPdf: String, fromTo: String, requestCode: Int) {
            activity.startActivityForResult(intentFor(activity, path, parentPdf, fromTo), requestCode)
        }
    }
}
