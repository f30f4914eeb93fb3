/*
 * Registers three ads-layer classes as Koin singletons, each built with no arguments, so every get
 * in one Koin context returns the same instance, and the CoreAdsModule extension hands this module
 * value to whoever loads it.
 */
package org.koin.ksp.generated

import com.elrino.core.ads.data.AdsAdapter
import com.elrino.core.ads.data.NativeAdsRepository
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.ads.di.CoreAdsModule
import org.koin.core.module.Module
import org.koin.dsl.module

val com_elrino_core_ads_di_CoreAdsModule: Module = module {
		single<AdsAdapter> {
			AdsAdapter()
		}
		// Keeps loaded native ads between screens, so there must be only one.
		single<NativeAdsRepository> {
			NativeAdsRepository()
		}
		single<SubscriptionRepository> {
			SubscriptionRepository()
		}
	}

val CoreAdsModule.module: Module get() = com_elrino_core_ads_di_CoreAdsModule
