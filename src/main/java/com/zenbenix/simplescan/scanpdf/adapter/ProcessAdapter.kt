/*
 * Shows a row of filter previews, each drawing the same bitmap restyled with its model's mode
 * under the model's title. loadData replaces the list and builds a parallel list of enable/disable
 * flags with only the first entry on. A tap reports the model and position to the presenter and
 * the optional listener, then moves the single on flag to the tapped row and redraws every row.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbenix.simplescan.scanpdf.R
import contract.FilterPresenter as IProcessPresenter
import com.zenbenix.simplescan.scanpdf.model.FilterModel

import it.chengdazhi.styleimageview.Styler

class ProcessAdapter(
    private val context: Context,
    private val processPresenter: IProcessPresenter,
    private val bitmap: Bitmap,
) :
    RecyclerView.Adapter<ProcessAdapter.ViewHolder>() {

    private val lstFilter = mutableListOf<FilterModel>()
    /**
     * Selection flags, one per entry in lstFilter at the same index, holding enable or disable.
     */
    private val lstPosition: MutableList<Int> = mutableListOf()

    /**
     * Index of the row currently flagged enable, so a tap can clear it without scanning the list.
     */
    private var oldPosition = 0

    companion object {
        private const val disable = 0
        private const val enable = 1
    }

    var iProcessViewHideHd: IProcessViewHideHd? = null

    override fun getItemCount(): Int = lstFilter.size

    fun loadData(lstFilter: List<FilterModel>) {
        this.lstFilter.clear()
        this.lstPosition.clear()
        this.oldPosition = 0
        this.lstFilter.addAll(lstFilter)
        var i = 0
        // The post-increment compares i before adding one, so only the first pass adds enable; 3
        // filters give [1, 0, 0], and an empty list adds nothing.
        while (i <= lstFilter.size - 1) {
            if (i++ == 0) {
                this.lstPosition.add(enable)
            } else {
                this.lstPosition.add(disable)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = lstFilter[position]
        holder.tvTitle.text = model.title
        holder.tvTitle.isSelected = lstPosition[position] == enable
        holder.filterImage.isSelected = lstPosition[position] == enable
        holder.filterImage.setImageBitmap(bitmap)
        // Applies the model's mode as a style on the image view showing the shared bitmap.
        Styler.Builder(holder.filterImage, model.mode).build().updateStyle()

        holder.itemView.setOnClickListener {
            processPresenter.onItemClick(model, position)
            iProcessViewHideHd?.onItemClick(position)
            // Clears the old flag first so exactly one row stays enabled; oldPosition starts at 0,
            // matching the first entry set by loadData.
            lstPosition[oldPosition] = disable
            lstPosition[position] = enable
            oldPosition = position
            // A full redraw is needed so both the previously selected row and the tapped row
            // rebind with their new flags.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)!!
        var filterImage: ImageView = itemView.findViewById(R.id.filterImage)!!
    }


}
