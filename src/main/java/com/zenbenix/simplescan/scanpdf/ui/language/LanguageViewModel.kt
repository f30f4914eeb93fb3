/*
 * Drives a language picker: the offered languages follow the stored language preference, while the
 * user's pick stays in a local flow until saveCurrentLanguage persists it. languageUiState
 * combines both into one UI state that is shared while observed. A pick must be set before saving,
 * because saving does nothing while no pick exists.
 */
package com.zenbenix.simplescan.scanpdf.ui.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.language.model.Language
import com.elrino.core.data.language.model.findParent
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageModel
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageUiState
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * isLanguageSetting decides whether the UI state preselects the current language when the user has
 * not picked one yet.
 */
@KoinViewModel
open class LanguageViewModel(
    private val isLanguageSetting: Boolean,
    private val dataStore: AppPreference,
    private val languagePreference: LanguagePreference,
) : ViewModel() {

    companion object {
        /**
         * Protected and static so subclasses that override getSelectableLanguages can reuse this
         * list.
         */
        @JvmStatic
        protected val defaultSelectableLanguages = listOf(
            Language.ENGLISH,
            Language.FRENCH,
            Language.GERMAN,
            Language.HINDI,
            Language.PORTUGUESE_BRAZIL,
            Language.SPANISH,
            Language.INDONESIAN,

            )
    }

    /**
     * Null means no pick yet, which also makes saveCurrentLanguage a no-op.
     */
    private val _languageSelectedState = MutableStateFlow<Language?>(null)
    val languageSelectedState: StateFlow<Language?> = _languageSelectedState.asStateFlow()

    /**
     * Built lazily on first access; upstream flows stay collected for 5 seconds after the last
     * subscriber leaves, and observers see an empty LanguageUiState until the first combination.
     */
    val languageUiState by lazy {
        // currentLanguage is always the first list entry, so outside settings languageSelected
        // stays null until setLanguageSelected runs.
        combine(
            getSelectableLanguages(),
            _languageSelectedState,
        ) { languages, selected ->
            val selectedLanguage = languages.firstOrNull()
            // In settings, fall back to the first (current) language when nothing is picked yet
            LanguageUiState(
                languages = languages.toPersistentList(),
                languageSelected = if(isLanguageSetting) selected ?: selectedLanguage else selected,
                currentLanguage = selectedLanguage
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            LanguageUiState()
        )
    }

    // The current language (or its parent, defaulting to English) comes first, followed by the other defaults
    open fun getSelectableLanguages(): Flow<List<Language>> {
        return languagePreference.selectedLanguage.map { language ->
            val parentLanguage = language?.findParent() ?: Language.ENGLISH
            // Removing the parent avoids listing it twice; for FRENCH the result is FRENCH,
            // ENGLISH, GERMAN, and so on.
            val languages = defaultSelectableLanguages - parentLanguage
            buildList {
                add(parentLanguage)
                addAll(languages)
            }
        }
    }

    fun setLanguageSelected(languageSelected: Language) {
        viewModelScope.launch {
            _languageSelectedState.update { languageSelected }
        }
    }

    fun setLanguageSelected(languageSelected: LanguageModel) {
        viewModelScope.launch {
            // The model's countryCode is stored directly as the picked Language.
            _languageSelectedState.update { languageSelected.countryCode }
        }
    }

    fun saveCurrentLanguage() {
        // The pick is read once here, so later changes do not alter this save.
        languageSelectedState.value?.let {
            viewModelScope.launch {
                languagePreference.setLanguage(it)
                // Runs in the same coroutine after the language is stored.
                dataStore.setLanguageFirstOpenFinished()
            }
        }
    }

}
