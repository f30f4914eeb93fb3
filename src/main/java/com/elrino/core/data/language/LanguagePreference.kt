/*
 * Contract for observing the chosen app language and onboarding flag as shared flows, and for
 * applying, re-applying or completing that choice.
 */
package com.elrino.core.data.language

import com.elrino.core.data.language.model.Language
import kotlinx.coroutines.flow.SharedFlow

interface LanguagePreference {
    val selectedLanguage: SharedFlow<Language?>
    val isOnboardLanguageCompleted: SharedFlow<Boolean?>
    fun hasResetCurrentLanguage(): Boolean
    suspend fun resetCurrentLanguage(defaultIfSelectedNotSupported: Language = Language.default)
    suspend fun doneOnboardLanguageSetting()
    fun setLanguage(language: Language)
}
