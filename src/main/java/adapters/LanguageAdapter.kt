/*
 * Backs the language rows with a list of LanguageModel entries and reports the tapped entry
 * through a function. The public constructors take that function from either listener interface. A
 * tap makes the tapped entry the only chosen one and redraws all rows before reporting it.
 */
package adapters

import android.content.Context
import com.zenbenix.simplescan.scanpdf.model.LanguageModel

/** Language list whose tapped language becomes the only chosen one and is reported. */
class LanguageAdapter private constructor(
    private val languages: List<LanguageModel>,
    private val onSelected: (LanguageModel) -> Unit
) : LanguageListAdapter() {

    constructor(languages: List<LanguageModel>, listener: LanguageSelectionListener) :
        this(languages, listener::onLanguageSelected)

    constructor(context: Context, languages: List<LanguageModel>, listener: LanguageSelectListener) :
        this(languages, listener::onLanguageSelected)

    override fun rowCount(): Int = languages.size

    /** Number of languages listed. */
    fun getLanguageCount(): Int = languages.size
    override fun rowTitle(position: Int): String = languages[position].name
    override fun isRowChosen(position: Int): Boolean = languages[position].isChoose

    override fun onRowTapped(position: Int) {
        // Only the tapped entry keeps isChoose set.
        languages.forEachIndexed { index, language -> language.isChoose = index == position }
        notifyDataSetChanged()
        onSelected(languages[position])
    }
}
