package com.zenbenix.simplescan.scanpdf.ui.setting

import androidx.lifecycle.ViewModel
import org.koin.android.annotation.KoinViewModel

/** View model scoped to the settings screen; the screen keeps no state of its own. */
@KoinViewModel
class SettingViewModel : ViewModel()
