package com.elrino.core.ads.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The ad loaders and the subscription state (org.koin.ksp.generated holds its module).
 */
@Module
@ComponentScan("com.elrino.core.ads")
class CoreAdsModule
