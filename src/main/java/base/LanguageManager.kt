package base

import com.zenbenix.simplescan.scanpdf.model.LanguageModel

/** The languages offered on the language screens. */
object LanguageManager {
    /** The shared language rows, filled on first use. */
    fun getLanguages(): MutableList<LanguageModel> {
        if (BaseActivity.languages.isEmpty()) BaseActivity.languages.addAll(BaseActivity.getLanguageList())
        return BaseActivity.languages
    }
}
