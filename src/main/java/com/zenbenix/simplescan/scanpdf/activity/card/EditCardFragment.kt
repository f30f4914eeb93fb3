/*
 * Shows the picture behind a content uri on one page of the card pager. newInstance stores the uri
 * string and side index in the fragment's arguments. onViewCreated reads them back, decodes the
 * picture and sets it on imgCard after passing it through ImageUtils.modifyOrientation with the
 * path PathUtil finds for the uri.
 */
package com.zenbenix.simplescan.scanpdf.activity.card

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenbenix.simplescan.scanpdf.R
import t4.ImageUtils
import util.PathUtil
import java.io.FileNotFoundException

/** One side of the ID card (0 front, 1 back) in the card pager: its picture, turned upright. */
class EditCardFragment : Fragment() {
    /**
     * Side index, filled from the arguments in onViewCreated; it stays 0 until the view has been
     * created.
     */
    var pos = 0

    companion object {
        private const val ARG_URI = "uri"
        private const val ARG_POS = "pos"

        /**
         * Both values go into the arguments bundle, so a recreated fragment reads them back the
         * same way.
         */
        fun newInstance(uri: String, pos: Int): EditCardFragment {
            return EditCardFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URI, uri)
                    putInt(ARG_POS, pos)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pos = arguments?.getInt(ARG_POS) ?: 0
        // With no uri argument the method returns and the image view is left empty.
        val uri = Uri.parse(arguments?.getString(ARG_URI) ?: return)
        val bitmap = try {
            // A null stream, or data BitmapFactory cannot decode, gives null; the method then
            // returns with no picture set.
            requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            // Only a missing file is caught here, and it is treated like undecodable data.
            null
        } ?: return
        view.findViewById<ImageView>(R.id.imgCard)?.setImageBitmap(
            ImageUtils.modifyOrientation(bitmap, PathUtil.getPath(requireContext(), uri))
        )
    }
}
