package com.zenbenix.simplescan.scanpdf.interfaces

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.widget.ImageView
import com.zenbenix.simplescan.scanpdf.utils.PolygonView

/**
 * The ID card scanner's presenter: finds the card's corners, crops it, and hands results to the view.
 */
@JvmSuppressWildcards
interface IPresenterIdCards {
    /** The card's four corners in [polygonView]'s order (keys 0..3). */
    fun getEdgePoint(bitmap: Bitmap, polygonView: PolygonView): Map<Int, PointF>

    /** Crops [bitmap] to the quadrilateral [pointFMap], given in [imageView] coordinates. */
    fun onCropBitMap(pointFMap: Map<Int, PointF>, bitmap: Bitmap, imageView: ImageView)

    fun onResult(bitmap: Bitmap)

    fun onResult(uri: Uri): Bitmap?
}
