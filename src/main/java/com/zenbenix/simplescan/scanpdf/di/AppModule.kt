package com.zenbenix.simplescan.scanpdf.di

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.WorkerFactory
import com.ads.control.admob.AppOpenManager
import com.elrino.core.ads.di.CoreAdsModule
import com.elrino.core.coroutine.di.CoreCoroutineModule
import com.elrino.core.data.di.CoreDataModule
import com.elrino.core.mediastore.di.CoreMediaStoreModule
import com.elrino.core.processing.image.di.CoreProcessingImageModule
import com.elrino.core.scan.di.CoreScanModule
import com.elrino.core.util.AnalyticsReporter
import com.elrino.core.util.CrashlyticsReporter
import com.elrino.core.util.FirebaseCrashlyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.scanpdf.R
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The app's own classes, its view models and workers, and the platform and Firebase objects the
 * code asks Koin for (org.koin.ksp.generated holds its module).
 */
@Module(
    includes = [
        CoreCoroutineModule::class,
        CoreDataModule::class,
        CoreMediaStoreModule::class,
        CoreScanModule::class,
        CoreProcessingImageModule::class,
        CoreAdsModule::class,
    ]
)
@ComponentScan("com.zenbenix.simplescan")
class AppModule {
    /**
     * The delegate keeps one DataStore per process for the file; AppPreference and the launch
     * counter must share this instance, since two DataStores on one file fail.
     */
    @Single
    @Named(APP_PREFERENCES)
    fun provideAppPreferencesDataStore(context: Context): DataStore<Preferences> =
        context.appPreferencesDataStore

    @Single
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    @Single
    fun provideAppOpenManager(): AppOpenManager = AppOpenManager.getInstance()

    @Single
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    @Single
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Single
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @Single
    fun provideCrashlyticsReporter(crashlytics: FirebaseCrashlytics): CrashlyticsReporter =
        FirebaseCrashlyticsReporter(crashlytics)

    /** The unnamed reporter is the Firebase helper, the same instance as its named lookup. */
    @Single
    fun provideAnalyticsReporter(
        @Named(AnalyticsHelper.FIREBASE_ANALYTICS_HELPER_NAME) helper: AnalyticsHelper,
    ): AnalyticsReporter = helper

    /** Builds the workers from their Koin worker definitions. */
    @Single
    fun provideWorkerFactory(): WorkerFactory = KoinWorkerFactory()

    /** The ongoing notification of the media-store sync workers (see CoreMediaStoreModule). */
    @Factory
    @Named(CoreMediaStoreModule.SYNC_FOREGROUND_INFO)
    fun provideMediaStoreSyncNotificationBuilder(context: Context): Notification.Builder =
        context.backgroundSyncNotificationBuilder()

    /** The notification RemoteConfigSyncWorker shows when it runs in the foreground. */
    @Factory
    fun provideRemoteConfigSyncNotification(context: Context): Notification =
        context.backgroundSyncNotificationBuilder().build()

    companion object {
        const val APP_PREFERENCES = "app_preferences"
        private const val BACKGROUND_SYNC_CHANNEL_ID = "background_sync"

        private val Context.appPreferencesDataStore by preferencesDataStore(name = APP_PREFERENCES)

        /** A silent, ongoing notification on a low-importance channel, made on first use. */
        private fun Context.backgroundSyncNotificationBuilder(): Notification.Builder {
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                    NotificationChannel(
                        BACKGROUND_SYNC_CHANNEL_ID,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW,
                    )
                )
                Notification.Builder(this, BACKGROUND_SYNC_CHANNEL_ID)
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(this)
            }
            return builder
                .setSmallIcon(R.drawable.ic_logo_noti)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
        }
    }
}
