package listadapter

import com.zenbenix.simplescan.scanpdf.model.LanguageModel

/** Hears which language the user taps in the language list. */
interface LanguageSelectListener {
    fun onLanguageSelected(language: LanguageModel)
}
