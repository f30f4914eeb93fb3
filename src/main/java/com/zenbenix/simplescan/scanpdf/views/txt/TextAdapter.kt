/*
 * Binds each string of a shared mutable list to a row holding a read-only text view and an
 * editable field. The edit flag set through edit() decides which of the two is visible. Typing
 * writes straight back into the list, so the list's owner sees the change without any callback.
 */
package com.zenbenix.simplescan.scanpdf.views.txt

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.views.CustomEditText

class TextAdapter(
    mContext: Context,
    private val mTextList: MutableList<String>
) : RecyclerView.Adapter<TextAdapter.TextHolder>() {
    private val mLayoutInflater = LayoutInflater.from(mContext)
    private var mIsEdit = false

    fun edit(isEdit: Boolean) {
        mIsEdit = isEdit
        notifyDataSetChanged()
    }

    class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLine: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvLine)!!
        val editLine: CustomEditText = view.findViewById<CustomEditText>(R.id.editLine)!!

        // Watcher bound to the current line, removed when the holder is rebound
        var watcher: TextWatcher? = null
    }

    override fun getItemCount(): Int {
        return mTextList.size
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        val line = mTextList[position]

        // The previous watcher must be removed before setText. Otherwise filling the field for the
        // new position would fire the old watcher and overwrite the line it was bound to.
        holder.watcher?.let { holder.editLine.removeTextChangedListener(it) }

        holder.tvLine.text = line
        holder.editLine.setText(line)

        if (mIsEdit) {
            holder.tvLine.visibility = View.GONE
            holder.editLine.visibility = View.VISIBLE
        } else {
            holder.tvLine.visibility = View.VISIBLE
            holder.editLine.visibility = View.GONE
        }

        // This watcher is attached only after setText, so the initial fill does not write back
        // into the list.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Replaces the whole entry with the field's current text, at the position captured
                // when this row was bound.
                mTextList[position] = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        holder.watcher = watcher
        holder.editLine.addTextChangedListener(watcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val view = mLayoutInflater.inflate(R.layout.item_recycler_text, parent, false)
        return TextHolder(view)
    }
}
