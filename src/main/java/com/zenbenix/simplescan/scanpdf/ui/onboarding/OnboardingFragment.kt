/*
 * Shows one onboarding page inside a pager: an image, title and description from its
 * OnBoardingData argument, plus a native ad and an optional bottom banner. The host, found by
 * casting the attaching context to OnboardingHost.Parent, supplies this page's zero-based index
 * and moves to the next page. On each selection the page checks the canShowAd flag, remote flags
 * and network state to choose between requesting the native ad and showing the banner, and swaps
 * which "next" control is visible. Both ad helpers are created lazily on first use, and the ad
 * click callback is registered in onResume and removed in onPause.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAdCallback
import com.ads.control.databinding.LayoutBannerControlBinding
import com.ads.control.helper.AdOptionVisibility
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.ads.control.helper.banner.params.BannerSize
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.ads.utils.BannerFactory
import com.elrino.ads.utils.NativeFactory
import com.bumptech.glide.Glide
import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.params.RemoteValue
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.FragmentOnboardingBinding
import com.zenbenix.simplescan.scanpdf.databinding.LayoutShimmerLargeBannerBinding
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.ads.PreloadManager
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData
import com.zenbenix.simplescan.scanpdf.utils.NativeLayoutFirstOpen
import com.zenbenix.simplescan.scanpdf.utils.NetworkUtils
import com.mobile.core.analytics.Analytics
import com.mobile.core.ui.base.BindingFragmentLazyPager
import com.yariksoffice.lingver.Lingver
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingFragment : BindingFragmentLazyPager<FragmentOnboardingBinding>(), OnboardingHost.Children.Onboarding {
    private var parent: OnboardingHost.Parent? = null

    private val shimmerBannerAdaptive by lazy {
        LayoutBannerControlBinding.inflate(layoutInflater)
    }

    private val shimmerBannerLargeBanner by lazy {
        LayoutShimmerLargeBannerBinding.inflate(layoutInflater)
    }

    /**
     * Becomes true on the first selection and is never reset, so preloadAdIfNeed skips pages that
     * have already been shown.
     */
    private val hasVisibleFragment = AtomicBoolean(false)

    private val bannerAdHelper by lazy {
        initBannerOnboarding()
    }

    private val nativeAdHelper by lazy {
        initNativeAdHelper()
    }

    /**
     * Starts true and only cancelAd clears it. Once cleared, later selections show the banner
     * instead of requesting a native ad.
     */
    private var canShowAd: Boolean = true

    private val onboardingItem by lazy {
        // Null when no argument was passed. Every position check then fails, and the native helper
        // falls back to the TUTORIAL ad unit.
        arguments?.getParcelable(ARG_ONBOARDING_DATA) as OnBoardingData?
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentOnboardingBinding {
        return FragmentOnboardingBinding.inflate(inflater)
    }

    /**
     * On a click, tracks an event for pages 1 to 3. On page 1 it also requests a new native ad and
     * turns user-enabled reload off.
     */
    private val adCallBack = object : AperoAdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            when (onboardingItem?.position) {
                1 -> Analytics.track("click_ad_onb1")
                2 -> Analytics.track("click_ad_onb2")
                3 -> Analytics.track("click_ad_onb3")
                else -> null
            }
            if (onboardingItem?.position == 1) {
                nativeAdHelper.requestAds(NativeAdParam.Request.create())
                nativeAdHelper.setFlagUserEnableReload(false)
            }
        }
    }

    /**
     * Runs only for positions 2 and 3. The childCount check adds the shimmer placeholder only
     * once, so repeated selections do not stack placeholders. The shimmer type follows the same
     * remote value that picks the banner size in getBannerAdConfigOnboarding.
     */
    private fun handleBanner() {
        if (onboardingItem?.position == 2 || onboardingItem?.position == 3) {
            if (binding.frBannerAd.childCount == 0) {
                binding.frBannerAd.addView(
                    when (remoteUi.uiBannerObd23) {
                        RemoteValue.UiBannerObd23.BANNER -> shimmerBannerAdaptive.root
                        RemoteValue.UiBannerObd23.LARGE_BANNER -> shimmerBannerLargeBanner.root
                    }
                )
            }
            bannerAdHelper.requestAds(BannerAdParam.Request.create())
        }
    }

    private fun handlePreloadBanner() {
        if (onboardingItem?.position == 2) {
            PreloadManager.preloadBannerOnboarding2(requireActivity())
        }
    }

    /**
     * Binds the banner into frBannerAd. Preload is keyed by the BANNER_OB23 ad unit name, which is
     * the same unit used in the banner config.
     */
    private fun initBannerOnboarding() = BannerAdHelper(
        requireActivity(), this, getBannerAdConfigOnboarding()
    ).setBannerContentView(binding.frBannerAd).apply {
        setEnablePreloadWithKey(true, AdUnitManager.Banner.BANNER_OB23.adUnitName)
    }

    private fun initNativeAdHelper(): NativeAdHelper {
        // Uses the page's own ad unit when present, otherwise TUTORIAL. The preload key below is
        // that unit's name, so each page matches its own preloaded ad.
        val adUnitId = onboardingItem?.adUnitId ?: AdUnitManager.Native.TUTORIAL
        return NativeFactory.createNativeHelper(
            requireActivity(), requireActivity(), getNativeAdConfigOnboarding(adUnitId)
        ).apply {
            setEnablePreloadWithKey(true, adUnitId.adUnitName)
            // Preloading is not triggered on resume. Preloads for these pages start from
            // preloadAdIfNeed.
            setPreloadAdOption(NativeAdPreloadClientOption(preloadOnResume = false))
            setAdVisibility(AdOptionVisibility.INVISIBLE)
        }
    }

    companion object {
        private const val ARG_ONBOARDING_DATA = "ARG_ONBOARDING_DATA"

        fun getBannerAdConfigOnboarding() = BannerFactory.createBannerAdConfig(
            adUnitId = AdUnitManager.Banner.BANNER_OB23,
            canReloadAd = true,
            bannerSize = when (remoteUi.uiBannerObd23) {
                RemoteValue.UiBannerObd23.BANNER -> BannerSize.ADAPTIVE
                RemoteValue.UiBannerObd23.LARGE_BANNER -> BannerSize.LARGE_BANNER
            }
        )

        fun getNativeAdConfigOnboarding(adUnitId: AdUnitId) = adUnitId.toNativeAdConfig(
            canReloadAds = true,
            layout = NativeLayoutFirstOpen.Onboarding.getLayoutAllPlatform(),
        ).apply {
            layoutMediation = NativeLayoutFirstOpen.Onboarding.getListLayoutMediation()
        }

        fun newInstance(onBoardingData: OnBoardingData): OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = bundleOf(
                    ARG_ONBOARDING_DATA to onBoardingData,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: if the host does not implement Parent, this stays null. Next clicks then do
        // nothing and the page index is null.
        parent = context as? OnboardingHost.Parent
    }

    override fun updateUI() {
        binding.txtNext.setOnClickListener {
            // Page 3 tracks its next event here before asking for the next page. Every position
            // also tracks it in onFragmentUnSelected.
            if (onboardingItem?.position == 3) {
                trackingNextPageEvent()
            }
            parent?.nextPage()
        }

        binding.contentNext.setOnClickListener {
            if (onboardingItem?.position == 3) {
                trackingNextPageEvent()
            }
            parent?.nextPage()
        }

    }

    private fun isIndicatorTop(): Boolean {
        return remoteUi.onNextButton == RemoteValue.ObNextButton.TOP
    }

    private fun trackingNextPageEvent() {
        when (onboardingItem?.position) {
            1 -> track("onboarding_1_next")
            2 -> track("onboarding_2_next")
            3 -> track("onboarding_3_next")
            else -> null
        }
    }

    private fun trackingOnbViewEvent() {
        when (onboardingItem?.position) {
            // Locale.ROOT keeps the uppercase language code the same whatever the device locale
            // is.
            1 -> track("onboarding_1_view", "language" to Lingver.getInstance().getLanguage().uppercase(Locale.ROOT))
            2 -> track("onboarding_2_view")
            3 -> track("onboarding_3_view")
            else -> null
        }
    }

    override fun onFragmentSelected() {
        trackingOnbViewEvent()
        hasVisibleFragment.compareAndSet(false, true)
        // Reload stays off through selection. Only onResume turns it back on, after a one-second
        // delay.
        nativeAdHelper.setFlagUserEnableReload(false)
        val index = parent?.getIndexOfChildren(this)
        // False only when all three hold: offline, no preload available for this config, and no ad
        // already loaded. Any one of them failing allows loading.
        val canLoadNativeWithNetwork = when {
            // Offline and no preloaded or already loaded native ad
            !NetworkUtils.isOnline() &&
                !NativeAdPreload.getInstance().isPreloadAvailable(nativeAdHelper.nativeAdConfig) &&
                nativeAdHelper.nativeAd == null -> false
            else -> true
        }
        val canLoadNativeOb2 =
            canShowAd && remoteAds.enableNativeOnboarding2 && canLoadNativeWithNetwork
        val canLoadNativeOb3 =
            canShowAd && remoteAds.enableNativeOnboarding3 && canLoadNativeWithNetwork
        // Example: at index 1 with enableNativeOnboarding2 off, canLoadNativeOb2 is false. txtNext
        // is hidden and contentNext is shown with text_next. Index 0 always keeps txtNext.
        binding.txtNext.visibility = if ((index == 1 && !canLoadNativeOb2) || (index == 2 && !canLoadNativeOb3)) View.GONE else View.VISIBLE
        binding.contentNext.visibility = if ((index == 1 && !canLoadNativeOb2) || (index == 2 && !canLoadNativeOb3)) View.VISIBLE else View.GONE
        if (index == 1 && !canLoadNativeOb2) {
            binding.txtContentNext.text = getString(R.string.text_next)
        } else if (index == 2 && !canLoadNativeOb3) {
            binding.txtContentNext.text = getString(R.string.text_get_started)
        }
        // The banner container is visible only when canShowAd is false, which is the same case in
        // which handleBanner runs below.
        binding.frBannerAd.visibility = if (canShowAd) View.GONE else View.VISIBLE
        if (canShowAd) {
            requestAd()
        } else {
            handleBanner()
            handlePreloadBanner()
        }
    }

    override fun onFragmentUnSelected() {
        nativeAdHelper.setFlagUserEnableReload(false)
        trackingNextPageEvent()
    }

    override fun preloadAdIfNeed() {
        // The body waits until the lifecycle is at least CREATED. It does nothing for pages
        // already shown or when the config disallows ads.
        lifecycleScope.launchWhenCreated {
            if (!hasVisible() && nativeAdHelper.nativeAdConfig.canShowAds) {
                val activity = requireActivity()
                val index = parent?.getIndexOfChildren(this@OnboardingFragment)
                Timber.d("TAG-PT: index current: $index")
                // The index is zero-based, so plus(1) maps pages to 1 to 3. A null index gives
                // null and falls through to no preload.
                when (index?.plus(1)) {
                    1 -> PreloadManager.preloadOnboarding1(activity)
                    2 -> PreloadManager.preloadOnboarding2(activity)
                    3 -> PreloadManager.preloadOnboarding3(activity)
                    else -> {}
                }
            }
        }
    }

    override fun requestAd() {
        nativeAdHelper.requestAds(NativeAdParam.Request.create())
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps the same callback from being registered twice across repeated
        // resumes.
        nativeAdHelper.unregisterAdListener(adCallBack)
        nativeAdHelper.registerAdListener(adCallBack)
        // If an app-open ad is on screen when the page resumes, the native ad is requested again.
        if (AppOpenManager.getInstance().isShowingAd()) {
            nativeAdHelper.requestAds(NativeAdParam.Request.create())
        }
        // Runs in lifecycleScope, so the delayed re-enable is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            delay(1000)
            nativeAdHelper.setFlagUserEnableReload(true)
        }
    }

    override fun onPause() {
        super.onPause()
        nativeAdHelper.unregisterAdListener(adCallBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and content are string resource ids resolved here. With no argument, the
        // thumbnail and texts stay as laid out.
        onboardingItem?.let {
            Glide.with(binding.ivThumb).load(it.image).into(binding.ivThumb)
            binding.txtTitle.text = getString(it.title)
            binding.txtDescription.text = getString(it.content)
        }
        // The native helper's views are bound here, after the view exists. The helper itself may
        // already have been created by preloadAdIfNeed or onResume.
        nativeAdHelper.setNativeContentView(binding.frNativeAd)
        nativeAdHelper.setShimmerLayoutView(
            binding.includeShimmerNative.shimmerContainer
        )
        updateIndicator()
        if (isIndicatorTop()) {
            updateLayoutParamsIndicator()
        }
    }

    /**
     * Builds three 15×15 dots, each followed by a 15×1 spacer, for six children in all. Only the
     * dot whose loop counter equals this page's index is tinted primary, and a null index tints
     * none. removeAllViews stops dots from piling up when the view is recreated.
     */
    private fun updateIndicator() {
        binding.tabLayout.removeAllViews()
        val index = parent?.getIndexOfChildren(this)
        repeat(3) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.ic_dot)
            if (index == it) {
                view.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.primary
                    )
                )
            }
            binding.tabLayout.addView(view, 15, 15)
            val viewDot = View(context)
            binding.tabLayout.addView(viewDot, 15, 1)
        }
    }

    override val adNativeHelper: NativeAdHelper
        get() = nativeAdHelper


    /**
     * Clearing canShowAd makes the next selection show the banner path instead of the native ad.
     */
    override fun cancelAd() {
        Timber.d("cancelAd()")
        canShowAd = false
        nativeAdHelper.cancel()
    }

    /**
     * Reflects only whether the page has ever been selected, not whether it is on screen now.
     */
    override fun hasVisible(): Boolean = hasVisibleFragment.get()

    /**
     * Pins the indicator container to the top of the root and unsets its bottom constraint. The
     * overlay then ends at the top of the native ad, with a space_12 bottom margin.
     */
    private fun updateLayoutParamsIndicator() {
        val layoutBinding = binding
        val paddingFrAd = resources.getDimensionPixelSize(com.elrino.base.R.dimen.space_12)
        layoutBinding.contentTab.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = binding.root.id
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
        }
        layoutBinding.viewOverlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToTop = binding.frNativeAd.id
            setMargins(0, 0, 0, paddingFrAd)
        }
    }
}
