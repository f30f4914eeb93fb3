package com.zenbenix.simplescan.scanpdf.activity.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import java.util.Locale

/**
 * Base of the oldest screens: applies the chosen language, sets the layout named by
 * [getLayoutId] as content and lets the screen set up its views in [initViews].
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The view with [id] in this screen's layout; the screens here look up only views their layout has. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)
        ?: throw IllegalArgumentException("No view with id ${resources.getResourceName(id)} in " + javaClass.simpleName)

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appRunning = true
        checkLanguage()
        setContentView(getLayoutId())
        initViews()
    }

    /** Applies the language stored in [SpManager] to this screen's resources. */
    fun checkLanguage() {
        val index = SpManager.with(this).currentLanguage
        val locale = Locale(LIST_LANG_CODE[index.coerceIn(LIST_LANG_CODE.indices)])
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        /** Codes of the offered languages, in the order of [LIST_LANG_NAME]. */
        @JvmField
        val LIST_LANG_CODE = arrayListOf("en", "fr", "es", "pt", "de", "it", "ru", "hi", "ja", "ko", "zh", "ar", "tr", "vi")

        /** Names of the offered languages in their own language. */
        @JvmField
        val LIST_LANG_NAME = ArrayList(LIST_LANG_CODE.map { Locale(it).getDisplayLanguage(Locale(it)) })

        /** Product id of the yearly subscription (three free days) the premium screens sell. */
        const val SUBSCRIPTION_PER_YEAR = "docscan.vip.yearly.trial3"

        /** True once any screen of the app has been created in this process. */
        @JvmStatic
        var appRunning = false
    }
}
