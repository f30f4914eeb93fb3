/*
 * Backs the language rows with a list of LanguageModel entries. A tap makes the tapped entry the
 * only chosen one, redraws all rows, then reports that entry.
 */
package adapter

import adapters.LanguageListAdapter
import android.content.Context
import com.zenbenix.simplescan.scanpdf.model.LanguageModel

/** Language list whose tapped language becomes the only chosen one and is reported. */
class LanguageAdapter(
    private val context: Context,
    private val languages: List<LanguageModel>,
    private val listener: LanguageSelectListener
) : LanguageListAdapter() {

    override fun rowCount(): Int = languages.size
    override fun rowTitle(position: Int): String = languages[position].name
    override fun isRowChosen(position: Int): Boolean = languages[position].isChoose

    override fun onRowTapped(position: Int) {
        // Clearing every other flag keeps at most one entry chosen.
        languages.forEachIndexed { index, language -> language.isChoose = index == position }
        notifyDataSetChanged()
        listener.onLanguageSelected(languages[position])
    }
}
