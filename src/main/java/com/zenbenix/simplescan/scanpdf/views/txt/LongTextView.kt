/*
 * A layout that shows text line by line in a RecyclerView whose TextAdapter shares the mTextList
 * object. setText splits on "\n" into that list, addText appends one line, and getText joins the
 * lines back. Edits typed in edit mode go into the same list, so getText returns them.
 */
package com.zenbenix.simplescan.scanpdf.views.txt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R

class LongTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mAdapter: TextAdapter
    private val mTextList = mutableListOf<String>()

    init {
        LayoutInflater.from(context).inflate(R.layout.long_text_view, this, true)
        mAdapter = TextAdapter(context, mTextList)
        findViewById<RecyclerView>(R.id.recyclerText)!!.apply {
            this.adapter = mAdapter
        }
    }

    fun addText(text: String) {
        mTextList.add(text)
        mAdapter.notifyItemInserted(mTextList.size - 1)
    }

    fun getText(): String {
        var text = ""
        mTextList.forEach {
            // Every line, including the last, gets a trailing "\n", so setText("a\nb") followed by
            // getText() returns "a\nb\n".
            text += "$it\n"
        }
        return text
    }

    fun save(path: String) {

    }

    fun setIsEdit(isEdit: Boolean) {
        mAdapter.edit(isEdit)
    }

    fun setText(text: String) {
        val list = text.split("\n")
        mTextList.clear()
        mTextList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }
}
