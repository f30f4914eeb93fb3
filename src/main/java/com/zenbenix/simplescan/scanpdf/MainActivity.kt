/*
 * Hosts the Compose app and routes whatever a launcher intent hands over. onCreate keeps the
 * splash up until the saved language has been reset, builds the app state and composition locals,
 * and on a fresh start calls openFileFromLauncher. That call either starts the PDF reader at once
 * or stores a Direction in launcherDirection. A LaunchedEffect reads that field, waits for Home to
 * reach the back stack and navigates there, so the field is written in onCreate and read by the
 * composition. finishAffinity turns off ad resume before the task closes.
 */
package com.zenbenix.simplescan.scanpdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.ads.control.event.AperoAdjust
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.model.toInternalImage
import com.elrino.pdfcore.activity.simple_pdf.SimplePDFActivity
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.ui.DsComposeApp
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentGraph
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentNavArgs
import com.zenbenix.simplescan.scanpdf.ui.rememberDsAppState
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.zenbenix.simplescan.scanpdf.ui.utils.LocalAppLaunchedCounter
import com.zenbenix.simplescan.scanpdf.utils.AppLaunchedCounter
import com.zenbenix.simplescan.scanpdf.utils.DirectionScreen
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.zenbenix.simplescan.scanpdf.utils.UriHandlerDisableAppResume
import com.zenbenix.simplescan.scanpdf.utils.file.FileUtils
import com.zenbenix.simplescan.scanpdf.utils.file.ReaderUtils
import com.ramcosta.composedestinations.dynamic.within
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.Direction
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.scope.createActivityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import timber.log.Timber

class MainActivity : AppCompatActivity(), AndroidScopeComponent {
    /**
     * Koin's activity scope, created on first access and tied to this activity's lifecycle.
     */
    override val scope: Scope by lazy {
        createActivityScope()
    }
    private val viewModel: MainViewModel by viewModel()

    internal val languagePreference: LanguagePreference by inject()
    /**
     * The qualifier picks one AnalyticsHelper binding. The same instance goes to the app state and
     * to LocalAnalyticsHelper, so both report through it.
     */
    private val analyticsHelper: AnalyticsHelper by inject(named("FirebaseAnalyticsHelper"))
    private val appOpenManager: AppOpenManager by inject()

    /**
     * Built while the activity is constructed, so the DataStore is fetched from Koin before
     * onCreate. The callback receives the stored launch count.
     */
    private val appLaunchedCounter = AppLaunchedCounter(
        this,
        get<DataStore<Preferences>>(named("app_preferences")),
        { count: Int ->
            // Track the very first launch only
            if (count == 0) {
                AperoAdjust.onTrackEvent("nmc727")
            }
        },
    )
    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        // The splash is installed before super.onCreate, as the splash-screen library requires.
        // The condition is checked again on each frame, so the splash lifts as soon as the reset
        // below finishes.
        installSplashScreen().apply {
            setKeepOnScreenCondition {
                !languagePreference.hasResetCurrentLanguage()
            }
        }
        super.onCreate(savedInstanceState)

        if (!languagePreference.hasResetCurrentLanguage()) {
            Timber.d("onCreate: resettingCurrentLanguage")
            lifecycleScope.launch {
                // NonCancellable lets the reset finish even if lifecycleScope is cancelled by the
                // activity being destroyed. Otherwise the reset would run again on the next start.
                withContext(NonCancellable) {
                    languagePreference.resetCurrentLanguage()
                }
            }
        }
        setContent {
            val appState = rememberDsAppState(mainViewModel = viewModel, analyticsReporter = analyticsHelper)
            // The launcher's place opens over Home once Home is on the back stack (over the
            // first open's scan too, which it replaces).
            LaunchedEffect(appState) {
                // openFileFromLauncher sets this field at the end of onCreate, so it is read
                // inside the effect, not while setContent builds the content. A null value leaves
                // the app on Home.
                val direction = launcherDirection ?: return@LaunchedEffect
                // first suspends until some back-stack entry has Home's route. Navigating earlier
                // could put the target under Home.
                appState.navController.currentBackStack.first { stack -> stack.any { it.destination.route == HomeScreenDestination.route } }
                // popUpTo without inclusive keeps Home and removes everything above it. Back from
                // the target therefore returns to Home.
                appState.navController.navigate(direction) { popUpTo(HomeScreenDestination.route) }
            }

            val defaultUriHandler = LocalUriHandler.current
            val uriHandler = remember {
                // remember builds the wrapper once for this composition. The wrapper gets the
                // platform handler and appOpenManager.
                UriHandlerDisableAppResume(defaultUriHandler, appOpenManager)
            }
            BackHandler(enabled = false) {
                if(appState.isFinish()){
                    finishAffinity()
                }
            }
            CompositionLocalProvider(
                LocalAnalyticsHelper provides analyticsHelper,
                LocalUriHandler provides uriHandler,
                LocalAppLaunchedCounter provides appLaunchedCounter
            ) {
                KoinAndroidContext {
                    DsComposeApp(
                        modifier = Modifier.fillMaxSize(),
                        appState = appState,
                    )
                }
            }
        }
        // Handed over once; a recreated activity does not open the file again.
        if (savedInstanceState == null) {
            // A missing extra gives null, which the final else branch turns into an early return.
            openFileFromLauncher(intent.getParcelableExtra("ARG_LAUNCHER_NEXT_ACTION"))
        }
    }

    /** Where the launcher action leads in the app's navigation; null stays on Home. */
    private var launcherDirection: Direction? = null

    /**
     * A file that another app (through FirstOpenSplashActivity) or a notification handed over
     * opens where the program has a place for it: a PDF in the reader, an image as the page of a
     * new project on the edit screen, where the user saves it. The scan shortcut and reminder open
     * the scan screen; other shortcuts and directions have no place here and stay on Home.
     */
    private fun openFileFromLauncher(action: LauncherNextAction?) {
        // Each branch either yields a (path, uri) pair or returns. Returning keeps or sets
        // launcherDirection without opening any file. A notification never carries a path, only a
        // uri.
        val (path, uri) = when (action) {
            is LauncherNextAction.AnotherApp -> action.currentPath to action.currentUri
            is LauncherNextAction.SetAppAsDefault -> action.currentPath to action.currentUri
            is LauncherNextAction.NotificationLauncher -> null to when (val direction = action.direction) {
                is DirectionScreen.ToOtherFile -> direction.uri
                is DirectionScreen.ToEdit -> direction.uri
                is DirectionScreen.ToCamera.DocScan -> {
                    launcherDirection = DocumentScanGraph
                    return
                }
                else -> return
            }
            is LauncherNextAction.AppShortcuts -> {
                // Any shortcut other than scanning leaves launcherDirection null, so the app stays
                // on Home.
                if (action.type == LauncherNextAction.AppShortcuts.AppShortcutType.SCAN_DOCUMENT) launcherDirection = DocumentScanGraph
                return
            }
            else -> return
        }
        // The splash's copy of the file is read rather than the other app's uri, whose read grant
        // was the splash's.
        val fileUri = path?.let { Uri.fromFile(File(it)) } ?: uri ?: return
        // The MIME type is looked up from both the path and the uri. An unknown type gives null,
        // which counts as not an image and goes to the PDF reader.
        if (FileUtils.getMimeTypeFromPath(this, path, uri)?.startsWith("image/") == true) {
            // If the image cannot be read, the method returns and leaves launcherDirection unset.
            val image = ReaderUtils.readFileFromUri(this, fileUri) ?: return
            val edit = EditDocumentNavArgs(arrayListOf(image.toInternalImage()), ScanMode.DOCUMENTS)
            // The edit route is nested within EditDocumentGraph, and that graph within
            // DocumentScanGraph. The navigation call therefore places it inside both graphs.
            launcherDirection = EditDocumentGraph(edit).within(EditDocumentGraph).within(DocumentScanGraph)
        } else {
            // An explicit component with ACTION_VIEW, so only SimplePDFActivity receives the file.
            startActivity(Intent(Intent.ACTION_VIEW, fileUri, this, SimplePDFActivity::class.java))
        }
    }

    override fun finishAffinity() {
        Timber.v("finishing")
        // Turned off before super.finishAffinity so that leaving the task does not show an
        // app-open ad on the next resume.
        appOpenManager.disableAdResumeByClickAction()
        super.finishAffinity()
    }
}
