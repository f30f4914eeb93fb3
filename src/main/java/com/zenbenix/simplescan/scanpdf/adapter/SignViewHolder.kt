/*
 * Holds the views of one signature row plus the path bound to it, which SignatureAdapter sets on
 * bind and loads into imgSign once the row is attached.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenbenix.simplescan.scanpdf.R

class SignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set in onBindViewHolder; null until the holder is first bound.
     */
    var signUri: String? = null

    var layoutSign: RelativeLayout = itemView.findViewById(R.id.layoutSign)!!
    var imgSign: ImageView = itemView.findViewById(R.id.imgSign)!!
    var vRemoveSign: View = itemView.findViewById(R.id.vRemoveSign)!!
    var tapSelected: View = itemView.findViewById(R.id.tapSelected)!!

}
