/*
 * Registers coroutine definitions with Koin: one CoreCoroutineModule instance supplies an app
 * scope, four dispatchers told apart by string qualifiers, a main Handler and a SharingStarted
 * value. The scope and every dispatcher are built from CoroutineDispatcherProvider, which resolves
 * to the DefaultCoroutineDispatcherProvider singleton.
 */
package org.koin.ksp.generated

import android.os.Handler
import com.elrino.core.coroutine.CoroutineDispatcherProvider
import com.elrino.core.coroutine.DefaultCoroutineDispatcherProvider
import com.elrino.core.coroutine.di.CoreCoroutineModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * A stored value: the data, media-store and processing modules all include it, and every include
 * must name this same Module so its definitions are loaded once.
 */
public val com_elrino_core_coroutine_di_CoreCoroutineModule: Module =
    module {
      // Created once when the module block runs and shared by every definition lambda below.
      val elrinoAndroidModuleInstance = CoreCoroutineModule()
      // Built lazily on first lookup, then reused.
      single<CoroutineScope>(qualifier=null, createdAtStart=false) { elrinoAndroidModuleInstance.provideAppScope(get<CoroutineDispatcherProvider>()) }
      // A factory calls the provider method again on each lookup, and only a lookup with qualifier
      // "IO" matches it.
      factory<CoroutineDispatcher>(qualifier=StringQualifier("IO")) { elrinoAndroidModuleInstance.provideIoDispatcher(get<CoroutineDispatcherProvider>()) }
      factory<CoroutineDispatcher>(qualifier=StringQualifier("Default")) { elrinoAndroidModuleInstance.provideDefaultDispatcher(get<CoroutineDispatcherProvider>()) }
      factory<CoroutineDispatcher>(qualifier=StringQualifier("Main")) { elrinoAndroidModuleInstance.provideMainDispatcher(get<CoroutineDispatcherProvider>()) }
      factory<CoroutineDispatcher>(qualifier=StringQualifier("MainImmediate")) { elrinoAndroidModuleInstance.provideMainImmediateDispatcher(get<CoroutineDispatcherProvider>()) }
      // Keyed by type as well as name, so it does not clash with the "Main" dispatcher.
      single<Handler>(qualifier=StringQualifier("Main"), createdAtStart=false) { elrinoAndroidModuleInstance.provideMainHandler() }
      factory<SharingStarted>(qualifier=null) { elrinoAndroidModuleInstance.provideSharingStarted() }
      // The bind lets each get<CoroutineDispatcherProvider>() above resolve to this singleton.
      single<DefaultCoroutineDispatcherProvider>(qualifier=null, createdAtStart=false) { DefaultCoroutineDispatcherProvider() }.bind(CoroutineDispatcherProvider::class)
    }

/**
 * Returns the stored Module rather than building a new one.
 */
public val CoreCoroutineModule.module: Module get() = com_elrino_core_coroutine_di_CoreCoroutineModule
