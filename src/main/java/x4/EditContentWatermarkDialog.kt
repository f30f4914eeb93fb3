package x4

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zenbenix.simplescan.scanpdf.R

/** Edits the text of the watermark; [listener] hears the new text when it is not blank. */
class EditContentWatermarkDialog(
    private val activity: Activity,
    private var content: String,
    private val listener: ContentChangeListener
) {
    interface ContentChangeListener {
        fun onContentChanged(content: String)
    }

    /** The text the dialog opens with. */
    fun setTextContent(content: String) {
        this.content = content
    }

    fun show() {
        val input = EditText(activity)
        input.setText(content)
        input.setSelection(content.length)
        AlertDialog.Builder(activity)
            .setTitle(R.string.watermark)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) listener.onContentChanged(text)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
