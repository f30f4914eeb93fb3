/*
 * Wires the media-store layer into Koin by scanning the package and including the coroutine
 * module. It supplies the preferences DataStore, one Room database, DAOs taken from that database,
 * WorkManager and the sync worker's foreground info. The database, DataStore and WorkManager are
 * singletons, while each DAO or ForegroundInfo request runs its provider again.
 */
package com.elrino.core.mediastore.di

import android.app.Notification
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.Room
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import com.elrino.core.coroutine.di.CoreCoroutineModule
import com.elrino.core.mediastore.database.dao.AlbumDao
import com.elrino.core.mediastore.database.dao.ExternalVolumeDao
import com.elrino.core.mediastore.database.dao.MediaDao
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.koin.core.qualifier.named

@Module(includes = [CoreCoroutineModule::class])
@ComponentScan("com.elrino.core.mediastore")
internal class CoreMediaStoreModule {

    /**
     * This qualifier string equals DATASTORE, so consumers can inject the store by that constant.
     */
    @Single
    @Named("$MODULE_QUALIFIER:datastore")
    internal fun provideDatastore(context: Context): DataStore<Preferences> =
        context.mediaStoreDataStore

    /**
     * Built once per container, so every DAO below shares the same database instance and file.
     */
    @Single
    internal fun provideMediaStoreDatabase(context: Context): MediaStoreDatabase =
        Room.databaseBuilder(
            context,
            MediaStoreDatabase::class.java,
            "core-mediastore.db",
        ).fallbackToDestructiveMigration()
            .build()

    @Factory
    internal fun provideExternalVolumeDao(db: MediaStoreDatabase): ExternalVolumeDao =
        db.externalVolumeDao()

    @Factory
    internal fun provideMediaDao(db: MediaStoreDatabase): MediaDao =
        db.mediaDao()

    @Factory
    internal fun provideAlbumDao(db: MediaStoreDatabase): AlbumDao =
        db.albumDao()

    @Single
    internal fun provideWorkManager(context: Context): WorkManager =
        WorkManager.getInstance(context)


    /**
     * Needs a Notification.Builder registered under the same qualifier and builds a new
     * Notification on each request. Every result uses NOTIFICATION_ID, so later notifications
     * replace earlier ones.
     */
    @Factory
    @Named(SYNC_FOREGROUND_INFO)
    internal fun provideForegroundInfo(
        @Named(SYNC_FOREGROUND_INFO) builder: Notification.Builder,
    ): ForegroundInfo = ForegroundInfo(NOTIFICATION_ID, builder.build())

    companion object {
        private const val MODULE_QUALIFIER = ":core:media-store"

        const val DATASTORE = "$MODULE_QUALIFIER:datastore"
        const val SYNC_FOREGROUND_INFO = "$MODULE_QUALIFIER:sync"

        val foregroundSyncNotificationBuilder = named(SYNC_FOREGROUND_INFO)

        const val NOTIFICATION_ID = 1001

        // The delegate keeps a single DataStore per file name in the process, which DataStore
        // requires to avoid two active instances on one file.
        private val Context.mediaStoreDataStore by preferencesDataStore(DATASTORE)
    }
}
