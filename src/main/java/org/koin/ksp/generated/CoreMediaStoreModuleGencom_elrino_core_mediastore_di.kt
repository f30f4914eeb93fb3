/*
 * Wires the media-store layer into Koin: the preferences DataStore, Room database and DAOs,
 * WorkManager, repository, storage data source, preference store, content-observer flow and four
 * sync workers. A single CoreMediaStoreModule instance supplies the provide* methods, and the
 * other classes are built directly from their constructors. Each lambda runs only when its type is
 * first requested, so the order of definitions does not matter, but every requested type and
 * qualifier must be resolvable by then.
 */
package org.koin.ksp.generated

import android.app.Notification
import android.content.Context
import android.os.Handler
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elrino.core.mediastore.MediaStoreRepository
import com.elrino.core.mediastore.StorageDataSource
import com.elrino.core.mediastore.database.dao.AlbumDao
import com.elrino.core.mediastore.database.dao.ExternalVolumeDao
import com.elrino.core.mediastore.database.dao.MediaDao
import com.elrino.core.mediastore.database.mapper.AlbumViewMapper
import com.elrino.core.mediastore.database.mapper.MediaEntityMapper
import com.elrino.core.mediastore.database.room.MediaStoreDatabase
import com.elrino.core.mediastore.di.CoreMediaStoreModule
import com.elrino.core.mediastore.impl.MediaContentObserverFlow
import com.elrino.core.mediastore.impl.MediaStoreRepositoryImpl
import com.elrino.core.mediastore.impl.MediaStoreStorageDataSource
import com.elrino.core.mediastore.preference.MediaStorePreference
import com.elrino.core.mediastore.preference.datastore.DataStoreMediaStorePreference
import com.elrino.core.mediastore.work.sync.CheckReadMediaPermissionsWork
import com.elrino.core.mediastore.work.sync.SyncExternalGenerationsWork
import com.elrino.core.mediastore.work.sync.SyncExternalVersionsWork
import com.elrino.core.mediastore.work.sync.SyncMediaStoreVersionWork
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val com_elrino_core_mediastore_di_CoreMediaStoreModule: Module = module {
		// Loading this module also loads the coroutine module's definitions.
		includes(com.elrino.core.coroutine.di.CoreCoroutineModule().module)
		// One module instance shared by all provider definitions
		val moduleInstance = CoreMediaStoreModule()
		// The qualifier string must match the one DataStoreMediaStorePreference asks for below, or
		// that lookup finds no DataStore.
		single<androidx.datastore.core.DataStore<Preferences>>(named(":core:media-store:datastore")) {
			moduleInstance.provideDatastore(
				get<android.content.Context>()
			)
		}
		// Declared as single, so all DAO factories below draw from one database object.
		single<MediaStoreDatabase> {
			moduleInstance.provideMediaStoreDatabase(
				get<android.content.Context>()
			)
		}
		// As a factory, each request calls the provider again, but always on the same single
		// database.
		factory<ExternalVolumeDao> {
			moduleInstance.provideExternalVolumeDao(
				get<MediaStoreDatabase>()
			)
		}
		factory<MediaDao> {
			moduleInstance.provideMediaDao(
				get<MediaStoreDatabase>()
			)
		}
		factory<AlbumDao> {
			moduleInstance.provideAlbumDao(
				get<MediaStoreDatabase>()
			)
		}
		// One WorkManager is shared by the repository and any other consumer in this Koin graph.
		single<androidx.work.WorkManager> {
			moduleInstance.provideWorkManager(
				get<android.content.Context>()
			)
		}
		// A new ForegroundInfo is built per request from the Notification.Builder registered under
		// the same sync qualifier.
		factory<ForegroundInfo>(named(":core:media-store:sync")) {
			moduleInstance.provideForegroundInfo(
				get<Notification.Builder>(named(":core:media-store:sync"))
			)
		}
		single<AlbumViewMapper> {
			AlbumViewMapper()
		}
		// The bind lets callers request MediaStoreRepository and receive this same single
		// instance; it computes on the "Default" dispatcher.
		single<MediaStoreRepositoryImpl> {
			MediaStoreRepositoryImpl(
				get<CoroutineScope>(),
				get<AlbumDao>(),
				get<AlbumViewMapper>(),
				get<MediaStoreDatabase>(),
				get<CoroutineDispatcher>(named("Default")),
				get<MediaDao>(),
				get<MediaEntityMapper>(),
				get<WorkManager>(),
				get<MediaContentObserverFlow>(),
				get<MediaStoreStorageDataSource>()
			)
		} bind MediaStoreRepository::class 
		// Bound to StorageDataSource, while the repository requests the concrete type; both
		// resolve to one instance.
		single<MediaStoreStorageDataSource> {
			MediaStoreStorageDataSource(
				get<CoroutineScope>(),
				get<CoroutineDispatcher>(named("IO")),
				get<Context>(),
				get<MediaEntityMapper>()
			)
		} bind StorageDataSource::class 
		// Only this definition consumes the qualified DataStore; bind exposes it as
		// MediaStorePreference.
		single<DataStoreMediaStorePreference> {
			DataStoreMediaStorePreference(
				get<CoroutineScope>(),
				get<SharingStarted>(),
				get<CoroutineDispatcher>(named("IO")),
				get<DataStore<Preferences>>(named(":core:media-store:datastore"))
			)
		} bind MediaStorePreference::class 
		// Being a factory, the repository, storage data source and observer flow each receive
		// their own mapper.
		factory<MediaEntityMapper> {
			MediaEntityMapper(
				get<android.content.Context>()
			)
		}
		// Each request yields a new flow object; the Flow bind means a plain, unqualified Flow
		// lookup resolves here.
		factory<MediaContentObserverFlow> {
			MediaContentObserverFlow(
				get<android.content.Context>(),
				get<Handler>(named("Main")),
				get<MediaEntityMapper>()
			)
		} bind kotlinx.coroutines.flow.Flow::class 
		// The sync workers, built by KoinWorkerFactory from the WorkerParameters it passes as the
		// definition parameter; their other dependencies are injected lazily in the workers.
		worker<CheckReadMediaPermissionsWork> { params ->
			CheckReadMediaPermissionsWork(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<SyncExternalGenerationsWork> { params ->
			SyncExternalGenerationsWork(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<SyncExternalVersionsWork> { params ->
			SyncExternalVersionsWork(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<SyncMediaStoreVersionWork> { params ->
			SyncMediaStoreVersionWork(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
	}

/**
 * Every CoreMediaStoreModule instance returns the same top-level Module, so including it twice
 * reuses one definition set.
 */
internal val CoreMediaStoreModule.module:Module get() = com_elrino_core_mediastore_di_CoreMediaStoreModule
