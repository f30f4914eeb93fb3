package com.elrino.core.processing.image.di

import com.elrino.core.coroutine.di.CoreCoroutineModule
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The image-processing use cases and their cache (org.koin.ksp.generated holds its module).
 */
@Module(includes = [CoreCoroutineModule::class])
@ComponentScan("com.elrino.core.processing.image")
class CoreProcessingImageModule
