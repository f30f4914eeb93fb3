package com.elrino.core.coroutine.di

import android.os.Handler
import android.os.Looper
import com.elrino.core.coroutine.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Provides the app-wide scope, the named dispatchers and the main-thread handler
 * (org.koin.ksp.generated holds its module).
 */
@Module
@ComponentScan("com.elrino.core.coroutine")
class CoreCoroutineModule {
    /** Lives as long as the app; a failed child does not cancel the others. */
    @Single
    fun provideAppScope(provider: CoroutineDispatcherProvider): CoroutineScope =
        CoroutineScope(SupervisorJob() + provider.default)

    @Factory
    @Named("IO")
    fun provideIoDispatcher(provider: CoroutineDispatcherProvider): CoroutineDispatcher = provider.io

    @Factory
    @Named("Default")
    fun provideDefaultDispatcher(provider: CoroutineDispatcherProvider): CoroutineDispatcher = provider.default

    @Factory
    @Named("Main")
    fun provideMainDispatcher(provider: CoroutineDispatcherProvider): CoroutineDispatcher = provider.main

    @Factory
    @Named("MainImmediate")
    fun provideMainImmediateDispatcher(provider: CoroutineDispatcherProvider): CoroutineDispatcher =
        provider.mainImmediate

    @Single
    @Named("Main")
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    /** Shared flows stay active for five seconds after their last collector leaves. */
    @Factory
    fun provideSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
