/*
 * Shows one document's image file in a Fresco view. The document travels in the arguments bundle
 * under "param1" from newInstance, is read back in onCreate and is drawn once the view exists, so
 * onCreate has to run before onViewCreated calls initView.
 */
package com.zenbenix.simplescan.scanpdf.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

class ShowDocumentFragment : Fragment() {
    var document: DocumentModel? = null

    companion object {
        @JvmStatic
        fun newInstance(document: DocumentModel) =
                ShowDocumentFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("param1", document)
                    }
                }
    }
    private fun initView(){
        val svDocument=requireView().findViewById<SimpleDraweeView>(R.id.svDocument)!!
        // Requires a document in the arguments, because document is set only in onCreate from the
        // "param1" entry; the stored path is turned into a file URI for Fresco.
        svDocument.setImageURI(Uri.fromFile(File(document!!.path)))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresco has to be initialized before onCreateView inflates the layout holding the
        // SimpleDraweeView, and the check keeps it from being initialized a second time.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(requireContext())
        arguments?.let {
            document = it.getParcelable("param1")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_show_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }
}
