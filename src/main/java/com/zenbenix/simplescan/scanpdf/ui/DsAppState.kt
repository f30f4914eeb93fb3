/*
 * Holds the app-wide navigation, view model, file and preference objects that screens share, and
 * turns them into Compose-readable state and one-call actions. Composable getters subscribe to the
 * back stack, the remote config flag and the main UI state, so callers recompose when these
 * change. The offline flag is a StateFlow shared in the scope passed to the constructor. The
 * action methods launch system screens and share or print intents through the stored Context.
 * Printing casts that Context to Activity, so the holder must be built with an Activity.
 */
package com.zenbenix.simplescan.scanpdf.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.print.PrintManager
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ads.control.admob.AppOpenManager
import com.elrino.core.util.AnalyticsReporter
import com.zenbenix.simplescan.analytics.reportShareJpgSuccess
import com.zenbenix.simplescan.analytics.reportSharePdfSuccess
import com.zenbenix.simplescan.scanpdf.MainUiState
import com.zenbenix.simplescan.scanpdf.MainViewModel
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.compose.rememberDsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.ui.component.TopLevelDestination
import com.zenbenix.simplescan.scanpdf.ui.component.getTopLevelDestinations
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import com.zenbenix.simplescan.scanpdf.utils.NetworkMonitor
import com.zenbenix.simplescan.scanpdf.utils.print.PrintDocument
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import java.io.File

/**
 * The scope and networkMonitor parameters are used only to build isOffline; the other parameters
 * are kept for the lifetime of the holder.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class DsAppState(
    scope: CoroutineScope,
    networkMonitor: NetworkMonitor,
    val navController: NavHostController,
    private val context: Context,
    val bottomSheetNavigator: BottomSheetNavigator,
    val mainViewModel: MainViewModel,
    val fileHelper: FileHelper,
    private val appPreference: AppPreference,
    private val analyticsReporter: AnalyticsReporter
) {
    /**
     * Maps each back stack emission to its destination and drops the rest of the entry.
     */
    private val currentDestinationFlow: Flow<NavDestination> = navController.currentBackStackEntryFlow.map { it.destination }

    /**
     * The monitor's online value is negated. WhileSubscribed(5000) keeps the upstream alive for
     * five seconds after the last collector leaves, so a short gap does not restart monitoring.
     * Until the first emission the app counts as online.
     */
    val isOffline: StateFlow<Boolean> = networkMonitor.isOnline().map(Boolean::not)
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false,
        )

    @Deprecated("TopLevelDestinations is deprecated")
    val topLevelDestinations: PersistentList<TopLevelDestination> = getTopLevelDestinations()

    /**
     * Returns true when no entry sits below the current one, meaning the current screen is alone
     * on the stack. Home alone gives true; Home followed by Edit gives false.
     */
    fun isFinish() : Boolean{
        val currentEntry = navController.previousBackStackEntry
        return currentEntry==null
    }

    /**
     * Reading this inside a composable subscribes to the back stack, so the caller recomposes on
     * every navigation. It is null while the stack has no entry.
     */
    val currentDestination: NavDestination?
        @Composable get() = navController.currentBackStackEntryAsState().value?.destination

    /**
     * Function form of [currentDestination] for callers that read it once per composition.
     */
    @Composable
    @JvmName("currentDestinationOf")
    fun getCurrentDestination(): NavDestination? = currentDestination

    /**
     * Whether Home shows the collapsible banner, following the remote config flag while the
     * lifecycle is at least STARTED.
     */
    val isShowCollapseBannerHome: Boolean
        /**
         * The remembered entry exposes a flow, and that flow is collected here so the caller gets
         * a plain Boolean.
         */
        @Composable get() = rememberDsRemoteConfigEntry(DsRemoteConfigEntry.BANNER_COLLAPSE_HOME).value
            .collectAsStateWithLifecycle().value

    val uiState: State<MainUiState>
        /**
         * Collection pauses when the lifecycle falls below STARTED, and the last value stays
         * visible.
         */
        @Composable get() = mainViewModel.uiState.collectAsStateWithLifecycle()

    /**
     * Calls the preference on every access instead of caching the returned Flow.
     */
    val isFirstOpenApp: Flow<Boolean> get() = appPreference.isFirstOpenApp()

    suspend fun finishFirstOpenApp() {
        Timber.d("finishFirstOpenApp() invoked")
        appPreference.finishFirstOpenApp()
    }

    fun openSettingApp() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
        AppOpenManager.getInstance().disableAdResumeByClickAction()
    }

    fun openSubscriptionScreen(){
        SubscriptionActivity.start(context)
    }

    /**
     * For "/x/scan.pdf", documentName is "scan.pdf". The print job itself is named after the app,
     * and null attributes leave the defaults to the print framework. The cast throws if the
     * Context is not an Activity.
     */
    fun printDocument(path: String) {
        val documentName = File(path).name
        val printDocument = PrintDocument(
            path,
            documentName,
            context as Activity
        )
        val printManager =
            context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(context.getString(R.string.app_name), printDocument, null)
    }

    fun sharePdfFile(pdfFilePath: String) {
        val file = File(pdfFilePath)
        // The authority must match a FileProvider declared for this package. A file outside that
        // provider's configured paths makes getUriForFile throw.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "application/pdf"
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI without holding storage permission itself.
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.text_share_pdf_using))
        context.startActivity(shareIntent)
        // Reported right after the chooser starts, before the user picks a target.
        analyticsReporter.reportSharePdfSuccess()

    }

    fun shareJpeg(jpegUris: List<Uri>) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one. An empty
        // list still opens the chooser.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(jpegUris))
        intent.type = "image/jpeg"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        context.startActivity(
            Intent.createChooser(
                intent, context.getString(R.string.text_share_images)
            )
        )

        // As with PDFs, this is reported once the chooser is launched.
        analyticsReporter.reportShareJpgSuccess()
    }
}
