package adapters

import com.zenbenix.simplescan.scanpdf.model.LanguageModel

/** Hears which language the user taps in the language settings list. */
interface LanguageSelectionListener {
    fun onLanguageSelected(language: LanguageModel)
}
