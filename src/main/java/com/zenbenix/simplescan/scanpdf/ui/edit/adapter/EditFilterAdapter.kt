/*
 * Renders a list of FilterUiModel entries as selectable filter tiles, each showing a label and a
 * thumbnail loaded through Coil. New lists are diffed by DIFF, and every bind redraws the whole
 * tile. A tap hands the bound item to the listener that setOnClickFilterListener installed most
 * recently. The selection state lives only in the models, and the adapter keeps no selection of
 * its own.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import coil.Coil
import coil.request.ImageRequest

import com.elrino.core.data.model.rotation
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.model.androidUri
import com.zenbenix.simplescan.scanpdf.databinding.ItemEditFilterBinding
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterUiModel
import com.zenbenix.simplescan.scanpdf.utils.applyAlpha
import com.zenbenix.simplescan.scanpdf.utils.coil.transformation.BlurTransformation
import com.zenbenix.simplescan.scanpdf.utils.RotateTransformation
import com.mobile.core.ui.base.BaseViewHolder

class EditFilterAdapter :
    ListAdapter<FilterUiModel, BaseViewHolder<ItemEditFilterBinding>>(DIFF) {
    companion object {
        /**
         * Tiles are matched by filterMode, so a list should hold at most one entry per mode. For
         * the same mode, a changed preview or check flag counts as a content change and rebinds
         * that tile.
         */
        private val DIFF = object : DiffUtil.ItemCallback<FilterUiModel>() {
            override fun areItemsTheSame(oldItem: FilterUiModel, newItem: FilterUiModel) =
                oldItem.filterMode == newItem.filterMode

            override fun areContentsTheSame(
                oldItem: FilterUiModel,
                newItem: FilterUiModel,
            ) = oldItem == newItem
        }
    }

    /**
     * Holds a no-op until a listener is set, so taps that come before setup are dropped.
     */
    private var onFilterClickListener: (FilterUiModel) -> Unit = {}

    fun setOnClickFilterListener(onFilterClickListener: (FilterUiModel) -> Unit) {
        this.onFilterClickListener = onFilterClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = BaseViewHolder(
        ItemEditFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemEditFilterBinding>,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.groupSelected.isVisible = item.isChecked
        // A checked tile gets the primary colour as its label background. Any other tile gets S900
        // passed through applyAlpha(0.4f), and its defaultColor is used as a plain colour int.
        val labelColor =
            if (item.isChecked) {
                ContextCompat.getColor(
                    holder.context,
                    R.color.primary,
                )
            } else {
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.S900,
                    ),
                ).applyAlpha(0.4f).defaultColor
            }
        holder.binding.tvLabel.setBackgroundColor(labelColor)
        // The when covers every FilterMode, so adding a mode forces a label to be added here.
        holder.binding.tvLabel.text =
            when (item.filterMode) {
                FilterMode.ORIGINAL -> holder.context.getString(R.string.filter_original)
                FilterMode.INVERT -> holder.context.getString(R.string.filter_invert)
                FilterMode.GREYSCALE -> holder.context.getString(R.string.filter_grey_scale)
                FilterMode.BLACK_N_WHITE -> holder.context.getString(R.string.filter_black_n_white)
                FilterMode.NO_SHADOW -> holder.context.getString(R.string.filter_no_shadow)
                FilterMode.MAGIC -> holder.context.getString(R.string.filter_magic)
            }
        // Blur the source image while there is no preview yet
        val useBlur = item.imagePreview == null
        val thumbView: ImageView = holder.binding.ivThumb
        // The thumbnail shows imagePreview when there is one, and imageSource otherwise. The
        // rotation always comes from imageSource, even when the preview is displayed. For example,
        // with a null preview the source is loaded rotated and blurred; once a preview arrives,
        // the diff rebinds the tile and loads it without blur.
        val request = ImageRequest.Builder(thumbView.context)
            .data((item.imagePreview ?: item.imageSource).androidUri)
            .target(thumbView)
            .transformations(
                listOfNotNull(
                    RotateTransformation(item.imageSource.rotation),
                    if (useBlur) BlurTransformation() else null,
                ),
            )
            .build()
        Coil.imageLoader(thumbView.context).enqueue(request)
        // The lambda reads the listener field at tap time, so a listener set after binding still
        // receives taps. The item it passes is the one captured at this bind.
        holder.binding.root.setOnClickListener {
            onFilterClickListener(item)
        }
    }
}
