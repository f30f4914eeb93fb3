/*
 * Shows Media items, each with a preview loaded by Glide and its formatted size, and lets the user
 * select up to size of them. Selection state is kept in two places that must stay in step: each
 * item's isChecked flag and the ordered itemChecked list. Each tap updates both, passes the list
 * to MediaListioner, then rebinds every row.
 */
package com.talroza.egcamera

import com.zenbenix.simplescan.scanpdf.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class MediaAdapter(
    val context: Context,
    val list: List<Media>,
    val mediaListioner: MediaListioner,
    val size: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Insertion order is selection order. Callers receive this same list object, not a copy.
     */
    var itemChecked = ArrayList<Media>()
    var itemPos = ArrayList<TextView>()

    fun getSelectedItems(): ArrayList<Media> = itemChecked

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MyViewHolder
        val media = list[position]
        val btnUnchecked = myHolder.itemView.findViewById<ImageView>(R.id.btnUnchecked)
        val btnChecked = myHolder.itemView.findViewById<TextView>(R.id.btnChecked)
        Glide.with(context)
            .load(media.image)
            .into(myHolder.itemView.findViewById<ImageView>(R.id.ivPreview)!!)
        myHolder.itemView.findViewById<TextView>(R.id.tv_size)!!.text = FileUtils.formatData(media.size)
        if (media.isChecked) {
            // The badge shows the 1-based selection order. An item picked third has index 2 and
            // shows "3".
            btnChecked!!.text = (itemChecked.indexOf(media) + 1).toString()
            btnChecked!!.visibility = View.VISIBLE
            btnUnchecked!!.visibility = View.GONE
        } else {
            btnChecked!!.visibility = View.GONE
            btnUnchecked!!.visibility = View.VISIBLE
        }
        myHolder.itemView.setOnClickListener {
            if (media.isChecked) {
                itemChecked.remove(media)
                itemPos.remove(btnChecked)
                mediaListioner.onSelected(itemChecked)
                media.isChecked = !media.isChecked
            } else if (itemChecked.size < size) {
                itemPos.add(btnChecked)
                itemChecked.add(media)
                mediaListioner.onSelected(itemChecked)
                media.isChecked = !media.isChecked

            }
            // A full refresh is needed because removing one item renumbers the badges of later
            // selections.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_media, parent, false)
        return MyViewHolder(view)


    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface MediaListioner {
        fun onSelected(itemChecked: ArrayList<Media>)
    }

}
