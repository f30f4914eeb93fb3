/*
 * Shows the settings as a plain two-row list built in code and opens the screen that matches the
 * tapped row.
 */
package setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.setting.LanguageActivity
import com.zenbenix.simplescan.scanpdf.activity.setting.ScanSettingActivity

/** The home's settings panel: opens the language and the scan settings screens. */
class SettingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must stay in the same order as the row titles below: a tapped position indexes this
        // list, so row 0 opens LanguageActivity and row 1 opens ScanSettingActivity.
        val screens = listOf(LanguageActivity::class.java, ScanSettingActivity::class.java)
        val list = ListView(inflater.context)
        list.adapter = ArrayAdapter(
            inflater.context,
            android.R.layout.simple_list_item_1,
            listOf(getString(R.string.language), getString(R.string.scan_settings))
        )
        // requireContext throws if the fragment is no longer attached when a row is tapped.
        list.setOnItemClickListener { _, _, position, _ -> startActivity(Intent(requireContext(), screens[position])) }
        return list
    }

    companion object {
        fun newInstance(): SettingFragment = SettingFragment()
    }
}
