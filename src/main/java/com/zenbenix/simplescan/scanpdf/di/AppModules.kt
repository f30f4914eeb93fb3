package com.zenbenix.simplescan.scanpdf.di

import com.elrino.core.ads.di.CoreAdsModule
import com.elrino.core.coroutine.di.CoreCoroutineModule
import com.elrino.core.data.di.CoreDataModule
import com.elrino.core.mediastore.di.CoreMediaStoreModule
import com.elrino.core.processing.image.di.CoreProcessingImageModule
import com.elrino.core.scan.di.CoreScanModule
import org.koin.core.module.Module
import org.koin.ksp.generated.module

/**
 * Every Koin module the application loads in startKoin. AppModule already includes the core
 * modules; they are listed too so the list shows the whole graph, and each is one shared Module
 * value, so Koin loads its definitions once.
 */
val appModules: List<Module> = listOf(
    CoreCoroutineModule().module,
    CoreDataModule().module,
    CoreMediaStoreModule().module,
    CoreScanModule().module,
    CoreProcessingImageModule().module,
    CoreAdsModule().module,
    AppModule().module,
)
