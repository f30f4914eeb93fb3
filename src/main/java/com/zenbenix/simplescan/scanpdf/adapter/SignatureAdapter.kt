/*
 * Lists signature images by path. setData replaces the paths; binding stores each path on its
 * holder and wires its click handlers. Images are loaded with Glide when a row is attached and
 * cleared when it is detached. The remove control asks for confirmation before reporting
 * onRemoveSign, and a tap on the row flashes the tapSelected overlay and reports onTapSign. With
 * no listener set, taps only animate.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.zenbenix.simplescan.scanpdf.R

class SignatureAdapter(
    private val context: Context,
) : RecyclerView.Adapter<SignViewHolder>() {

    private var listSignPath: MutableList<String> = mutableListOf()

    var iSignatureListener: ISignatureListener? = null

    /**
     * The dialog cannot be dismissed by touching outside, so only OK or No closes it, and only OK
     * reports the removal; the list itself changes only through setData.
     */
    private fun confirmRemoveSign(position: Int, path: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.confirmation))
        builder.setMessage(context.getString(R.string.confirmation_message))
        builder.setCancelable(false)
        builder.setPositiveButton(
            context.getString(R.string.ok)
        ) { p0, _ ->
            iSignatureListener?.onRemoveSign(path, position)
            p0.dismiss()
        }
        builder.setNegativeButton(
            context.getString(R.string.no)
        ) { p0, _ ->
            p0.dismiss()
        }
        builder.create()
        builder.show()

    }

    private fun onListener(
        holder: SignViewHolder,
        position: Int,
        path: String,
    ) {
        holder.vRemoveSign.setOnClickListener {
            confirmRemoveSign(position, path)
        }
        holder.layoutSign.setOnClickListener {
            tapSelectedAnim(holder.tapSelected)
            iSignatureListener?.onTapSign(path)
        }
    }

    /**
     * Fades the view to opaque over 100 ms, then withEndAction fades it back to transparent over
     * another 100 ms, giving a 200 ms flash.
     */
    private fun tapSelectedAnim(view: View) {
        view.animate()
            .alpha(1.0f)
            .setDuration(100)
            .withEndAction {
                view.animate()
                    .alpha(0.0f)
                    .setDuration(100)
            }
    }

    override fun getItemCount(): Int = listSignPath.size


    override fun onBindViewHolder(holder: SignViewHolder, position: Int) {
        val signPath = listSignPath[position]
        // Stored on the holder because loading happens in onViewAttachedToWindow, which receives
        // only the holder.
        holder.signUri = signPath

        // Listeners are rebound on every bind so they capture this row's current position and
        // path.
        onListener(holder, position, signPath)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignViewHolder {
        return SignViewHolder(
            LayoutInflater.from(context).inflate(R.layout.signature_adapter, parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: SignViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            // Failures while starting the load are caught and printed rather than thrown.
            Glide.with(holder.itemView.context)
                .asBitmap()
                .load(holder.signUri)
                .transition(GenericTransitionOptions.with(R.anim.alpha_animation))
                .into(holder.imgSign)

        } catch (io: Exception) {
            io.printStackTrace()
        }
    }

    override fun onViewDetachedFromWindow(holder: SignViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            val imageViewImage = holder.itemView.findViewById<ImageView>(R.id.imgSign)!!
            // Cancels the request and frees the image while the row is off screen; it is loaded
            // again on reattach.
            Glide.with(holder.itemView.context).clear(imageViewImage)
        } catch (io: Exception) {
            io.printStackTrace()
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setData(_listSignBitmap: List<String>) {
        this.listSignPath.clear()
        this.listSignPath.addAll(_listSignBitmap)
        notifyDataSetChanged()
    }
}
