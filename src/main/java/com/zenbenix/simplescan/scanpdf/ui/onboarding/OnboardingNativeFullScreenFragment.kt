package com.zenbenix.simplescan.scanpdf.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.ads.utils.NativeFactory
import com.mobile.core.ui.base.BindingFragmentLazyPager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.FragmentOnboardingNativeFullscreenBinding
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnboardingAdFullScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A full-screen native ad page of onboarding. It loads its ad when selected; once the ad failed or
 * made its impression, the page moves on by itself (at once after a failure, after a short wait
 * otherwise). The close button moves on too.
 */
class OnboardingNativeFullScreenFragment :
    BindingFragmentLazyPager<FragmentOnboardingNativeFullscreenBinding>(),
    OnboardingHost.Children.AdFullScreen {
    private var parent: OnboardingHost.Parent? = null
    private var hasFailAd = false
    private var hasImpression = false
    private var jobNextPage: Job? = null

    private val nativeAdHelper: NativeAdHelper by lazy {
        NativeFactory.createNativeHelper(
            requireActivity(),
            this,
            AdUnitManager.Native.NATIVE_FULL_SCREEN.toNativeAdConfig(
                canReloadAds = false,
                layout = R.layout.layout_native_onboarding_full_screen,
            ),
        ).apply {
            setEnablePreloadWithKey(true, AdUnitManager.Native.NATIVE_FULL_SCREEN.adUnitName)
        }
    }

    private val adCallback = object : AperoAdCallback() {
        override fun onAdFailedToLoad(adError: ApAdError?) {
            super.onAdFailedToLoad(adError)
            hasFailAd = true
            if (isPageShown()) runJobNextPage()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            hasImpression = true
            if (isPageShown()) runJobNextPage()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentOnboardingNativeFullscreenBinding =
        FragmentOnboardingNativeFullscreenBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parent = context as? OnboardingHost.Parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nativeAdHelper.setNativeContentView(binding.frAds)
        nativeAdHelper.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
        nativeAdHelper.registerAdListener(adCallback)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun updateUI() {
        binding.ivClose.setOnClickListener { parent?.nextPage() }
    }

    override fun onFragmentSelected() {
        if (hasFailAd || hasImpression) {
            runJobNextPage()
        } else {
            nativeAdHelper.requestAds(NativeAdParam.Request.create())
        }
    }

    override fun onFragmentUnSelected() {
        jobNextPage?.cancel()
    }

    override fun onDestroyView() {
        nativeAdHelper.unregisterAdListener(adCallback)
        jobNextPage?.cancel()
        super.onDestroyView()
    }

    override fun preloadAdIfNeed() {
        if (nativeAdHelper.nativeAdConfig.canShowAds) {
            NativeAdPreload.getInstance().preload(
                requireActivity(),
                AdUnitManager.Native.NATIVE_FULL_SCREEN.adUnitName,
                nativeAdHelper.nativeAdConfig,
            )
        }
    }

    override fun hasFailAd(): Boolean = hasFailAd

    override fun hasImpression(): Boolean = hasImpression

    override fun runJobNextPage() {
        jobNextPage?.cancel()
        jobNextPage = lifecycleScope.launch {
            if (!hasFailAd) delay(NEXT_PAGE_DELAY_MS)
            parent?.nextPage()
        }
    }

    private fun isPageShown(): Boolean = isResumed && isVisible

    companion object {
        private const val ARG_ONBOARDING_AD = "ARG_ONBOARDING_AD"
        private const val NEXT_PAGE_DELAY_MS = 3000L

        fun newInstance(data: OnboardingAdFullScreen): OnboardingNativeFullScreenFragment =
            OnboardingNativeFullScreenFragment().apply {
                arguments = bundleOf(ARG_ONBOARDING_AD to data)
            }
    }
}
