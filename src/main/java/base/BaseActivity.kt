package base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.zenbenix.simplescan.scanpdf.model.LanguageModel
import java.lang.reflect.ParameterizedType
import java.util.LinkedList
import java.util.Locale

/**
 * Base of the View-era screens: inflates the view binding [T] (from [getLayoutId] when a subclass
 * names a layout, else from the binding's own layout), sets it as content and runs the setup hooks
 * the subclass overrides. Keeps the stack of open screens and the list of offered languages.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    /** Languages already offered in this screen, most recent last. */
    val queue: LinkedList<String> = LinkedList()

    /** Code of the language the app shows now. */
    val currentLanguageCode: String
        get() = getCurrentLanguage()

    /** Whether a splash interstitial may be shown over this screen. */
    open val showAdOnShowSplash: Boolean = true

    /** The view with [id] in this screen's layout; the screens here look up only views their layout has. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)
        ?: throw IllegalArgumentException("No view with id ${resources.getResourceName(id)} in " + javaClass.simpleName)

    open fun getLayoutId(): Int = 0
    open fun getLayoutResId(): Int = getLayoutId()
    open fun getContentLayoutId(): Int = getLayoutResId()
    /** Colour resource of the status bar, as the screens that override it give it; 0 keeps the theme's. */
    open fun getThemeId(): Int = 0
    open fun getStatusBarColor(): Int = 0
    open fun getAccentColor(): Int = 0
    open fun isLightStatusBar(): Boolean = true
    open fun isTransparentStatusBar(): Boolean = false
    open fun isBottomBarEnabled(): Boolean = true
    open fun shouldShowToolbar(): Boolean = true

    open fun loadIntentExtras() {}
    open fun initViews() {}
    open fun initView() {}
    open fun setupScreen() {}
    open fun setupViews() {}
    open fun setupView() {}
    open fun setupContent() {}
    open fun initialize() {}
    open fun onViewReady() {}
    open fun onInitViews() {}
    open fun showBannerAd() {}
    open fun initListener() {}
    /** Sets the screen's listeners; the screens call it themselves from their setup. */
    open fun setupListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityStack.add(this)
        binding = inflateBinding(getContentLayoutId())
        setContentView(binding.root)
        applyWindowStyle()
        if (!shouldShowToolbar()) supportActionBar?.hide()
        loadIntentExtras()
        initViews()
        initView()
        setupScreen()
        setupViews()
        setupView()
        setupContent()
        initialize()
        onViewReady()
        onInitViews()
        showBannerAd()
        initListener()
    }

    override fun onDestroy() {
        activityStack.remove(this)
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(layoutId: Int): T {
        val bindingClass = findBindingClass(javaClass)
        return if (layoutId != 0) {
            val root = layoutInflater.inflate(layoutId, null, false)
            bindingClass.getMethod("bind", View::class.java).invoke(null, root) as T
        } else {
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
        }
    }

    private fun findBindingClass(start: Class<*>): Class<*> {
        var type: Class<*>? = start
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val argument = superType.actualTypeArguments.firstOrNull()
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) return argument
            }
            type = type.superclass
        }
        error("${start.name} does not name its view binding")
    }

    private fun applyWindowStyle() {
        if (getStatusBarColor() != 0) {
            window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())
        } else if (getThemeId() != 0) {
            window.statusBarColor = ContextCompat.getColor(this, getThemeId())
        } else if (getAccentColor() != 0) {
            window.statusBarColor = ContextCompat.getColor(this, getAccentColor())
        }
        if (isTransparentStatusBar()) WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLightStatusBar()
        if (!isBottomBarEnabled()) {
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** Code of the language the app currently shows. */
    fun getCurrentLanguage(): String = resources.configuration.locales[0].language

    /** Draws the content under a light status bar. */
    open fun setupStatusBar() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Full-screen window: content drawn under the system bars. */
    fun initWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyStatusBarInset()
    }

    /** Pads the content by the status bar height. */
    private fun applyStatusBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /** Slides back to the previous screen. */
    fun applyBackAnimation() {
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    fun finishWithAnimation() {
        finish()
        applyBackAnimation()
    }

    /** Back from a first-open screen: leaves with the back animation. */
    open fun handleBack() {
        applyBackAnimation()
    }

    /** Marks the current language as chosen in [languages]. */
    fun setupDefaults() {
        val code = getCurrentLanguage()
        if (languages.isEmpty()) loadLanguages()
        languages.forEach { it.isChoose = it.code == code }
        queue.add(code)
    }

    /** Fills [languages] with the languages the app offers. */
    fun loadLanguages() {
        languages.clear()
        languages.addAll(getLanguageList())
    }

    fun isActivityFinished(): Boolean = isFinishing || isDestroyed

    /** Closes every open screen of the app. */
    fun exitApp() {
        activityStack.toList().forEach { it.finish() }
        finishAffinity()
    }

    /** Opens the store page of this app. */
    fun openRateStore(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
    }

    companion object {
        private val LANGUAGE_CODES = listOf("en", "fr", "es", "pt", "de", "it", "ru", "hi", "in", "ja", "ko", "zh", "ar", "tr", "vi")

        private val activityStack = mutableListOf<Activity>()

        /** Languages offered on the language screens; rows hold these same objects. */
        val languages: MutableList<LanguageModel> = mutableListOf()

        fun getActivityStack(): MutableList<Activity> = activityStack

        /** A new list of the languages the app offers, named in their own language. */
        fun getLanguageList(): MutableList<LanguageModel> = LANGUAGE_CODES.map {
            val locale = Locale(it)
            LanguageModel(it, locale.getDisplayLanguage(locale).replaceFirstChar { c -> c.titlecase(locale) }, 0)
        }.toMutableList()
    }
}
