package ocrhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager

/** The home's OCR tab: the saved text recognitions, newest first. */
class OcrHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onResume() {
        super.onResume()
        val texts = SpManager.with(requireContext()).getOCRHistory().sortedByDescending { it.time }.map { it.content }
        (view as ListView).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, texts)
    }

    companion object {
        fun newInstance(): OcrHistoryFragment = OcrHistoryFragment()
    }
}
