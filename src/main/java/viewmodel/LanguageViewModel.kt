package viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.tutorial.TutorialActivity
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import prefs.AppPreferences
import utils.LocaleHelper

/**
 * State of the first-open language screens: the offered languages, the one picked, and the file
 * the app was opened with (opened once the language is set).
 */
class LanguageViewModel : ViewModel() {

    /** The picked language's code. */
    data class UiState(val country: String = "") {
        fun getLanguageCode(): String = country
    }

    private val uiState = MutableStateFlow(UiState())

    private var filePath: String? = null
    private var fileType: String? = null
    private var fileUri: Uri? = null

    fun getUiState(): StateFlow<UiState> = uiState

    /** Keeps the file handed over by startWithFile, if any. */
    fun handleIntent(intent: Intent) {
        filePath = intent.getStringExtra("KEY_PUT_PATH_OPEN_FILE_3RD")
        fileType = intent.getStringExtra("type")
        fileUri = intent.data
    }

    /** The offered languages with [currentCode] chosen; it is also the picked one until another is. */
    fun getLanguages(currentCode: String): MutableList<LanguageModel> {
        uiState.value = UiState(currentCode)
        return BaseActivity.getLanguageList().onEach { it.isChoose = it.code == currentCode }
    }

    fun selectLanguage(code: String) {
        uiState.value = UiState(code)
    }

    /** Stores the picked language as the app's language. */
    fun saveLanguage(context: Context) {
        AppPreferences(context).setLanguage(uiState.value.country)
    }

    /** Shows the app in the stored language and goes on: to the opened file, else to the tutorial. */
    fun applyLanguage(activity: Activity) {
        LocaleHelper.setLocale(AppPreferences(activity).language, activity)
        val path = filePath
        if (path != null) {
            MainV2Activity.start(activity, path, fileType, fileUri)
        } else {
            val intent = Intent(activity, TutorialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }
}
