/*
 * Mirrors the preference's first-time-permission flag into read-only UI state and offers one call
 * that writes to that preference. The UI sees changes only through the preference flow collected
 * in init.
 */
package com.zenbenix.simplescan.scanpdf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class MainViewModel(private val appPreference: AppPreference) : ViewModel() {
    //region viewmodel datas
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState = _uiState.asStateFlow()
    //endregion

    init {
        viewModelScope.launch {
            // Because of distinctUntilChanged, the state is copied only when the flag actually
            // changes value.
            appPreference.isFirstTimeAskingPermission()
                .distinctUntilChanged()
                .collectLatest { isFirstTimeAskPermission ->
                    _uiState.update { uiState ->
                        uiState.copy(
                            isFirstTimeAskPermission = isFirstTimeAskPermission
                        )
                    }
                }

        }
    }

    fun updateFirstTimeRequestPermission() {
        viewModelScope.launch {
            // State isn't set here; the init collector picks up the change if the preference flow
            // emits it.
            appPreference.hasFirstTimeAskingPermissions()
        }
    }
}
