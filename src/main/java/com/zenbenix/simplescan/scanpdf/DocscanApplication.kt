/*
 * Sets up the application process. It starts Koin, initializes the first-open, analytics, remote
 * config, language and rating libraries, and registers lifecycle and storage-permission listeners.
 * The companion keeps the application instance for other code. WorkManager is configured with a
 * worker factory taken from Koin. When storage permission is granted, the receiver queues a
 * document load and restarts the trigger service.
 */
package com.zenbenix.simplescan.scanpdf

import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.ads.control.admob.AppOpenManager
import com.ads.control.event.FirebaseAnalyticsUtil
import com.elrino.core.data.language.model.Language
import com.elrino.firstopen.FirstOpenSDK
import com.elrino.rates.ModuleRate
import com.core.remoteconfig.initializer.RemoteInitializer
import com.zenbenix.simplescan.scanpdf.services.restartTriggerServiceAfterGrantFilePermission
import com.zenbenix.simplescan.scanpdf.utils.ActivityManager
import com.zenbenix.simplescan.scanpdf.utils.ApplicationLifecycle
import com.zenbenix.simplescan.scanpdf.utils.ApplicationLifecycleOwner
import com.zenbenix.simplescan.scanpdf.worker.LoadFileDocumentProviderSyncWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.core.analytics.AnalyticsMediator
import com.mobile.core.analytics.plugin.ConsoleAnalyticsPlugin
import com.mobile.core.analytics.plugin.FirebaseAnalyticsPlugin
import com.mobile.core.permission.manager.impl.StoragePermissionReceiver
import com.yariksoffice.lingver.Lingver
import com.zenbenix.simplescan.scanpdf.di.appModules
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.android.ext.android.inject

class DocscanApplication : MultiDexApplication(), Configuration.Provider {
    /**
     * Resolved lazily by inject, so Koin is read only on first use, after startKoin has run.
     */
    private val workManager by inject<WorkManager>()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the initializers that follow can reach the companion instance; reading
        // it earlier throws, because the property is lateinit.
        _instance = this
        // Koin first: the workers, MainActivity and the screens resolve their parts from it.
        startKoin {
            androidContext(this@DocscanApplication)
            modules(appModules)
        }
        FirstOpenSDK.init(this)
        FirebaseAnalyticsUtil.init(this)
        ApplicationLifecycleOwner.attach(this)
        RemoteInitializer.init(this)
        Lingver.init(this, Language.default.code)
        initAnalytics()
        // The receiver property is initialized when the object is constructed, before onCreate
        // runs, so it is already set here.
        StoragePermissionReceiver.register(this, storagePermissionReceiver)
        ApplicationLifecycle.attach(this)

        ModuleRate.install(this, 546, "4.6.2", getString(R.string.app_name))
        ModuleRate.setOnDismissAppOpenListener {
            AppOpenManager
                .getInstance()
                .disableAdResumeByClickAction()
        }

        registerActivityLifecycleCallbacks(ActivityManager)
    }

    private val storagePermissionReceiver = object : StoragePermissionReceiver() {
        override fun onPermissionGranted(isGranted: Boolean) {
            // A denial does nothing; only a grant starts the document load and the service
            // restart.
            if (isGranted) {
                LoadFileDocumentProviderSyncWorker.loadOnlyAllDocumentFileIfNeed(workManager)
                instance.restartTriggerServiceAfterGrantFilePermission()
            }
        }
    }

    private fun initAnalytics() {
        // Events sent through the mediator reach both plugins, the console plugin and the Firebase
        // plugin.
        AnalyticsMediator.getInstance()
            .addPlugin(ConsoleAnalyticsPlugin())
            .addPlugin(FirebaseAnalyticsPlugin(FirebaseAnalytics.getInstance(this)))
    }

    /**
     * This is a getter, so each read builds a new Configuration; get<WorkerFactory>() requires
     * Koin to have been started.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(get<WorkerFactory>())
            .build()

    companion object {
        private lateinit var _instance: DocscanApplication

        // Valid only after onCreate has assigned _instance.
        val instance: DocscanApplication
            get() = _instance
    }
}
