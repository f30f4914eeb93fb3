package com.talroza.egcamera

import model.PaperSize
import qd.IdPhotoSizeAdapter

/** The first camera screen's list of ID photo sizes: [IdPhotoSizeAdapter], heard under its own listener. */
class IdPhotoAdapter(
    sizes: List<PaperSize>,
    listener: OnItemListener
) : IdPhotoSizeAdapter(sizes, object : IdPhotoSizeClickListener {
    override fun onIdPhotoSizeChanged(idx: Int) = listener.onIdPhotoSizeSelected(idx)
}) {

    interface OnItemListener {
        fun onIdPhotoSizeSelected(itemPosition: Int)
    }
}
