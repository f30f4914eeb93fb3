/*
 * Runs the onboarding pager from a view model's UI state: one collector rebuilds the pager adapter
 * whenever the page list changes, and another moves the pager whenever the current index changes.
 * Swipes are written back to the view model through the page-change listener, so the view model
 * holds the index and the pager follows it. Child pages call back through the host interface to
 * advance, cancel an upcoming ad or ask for their position. Moving past the last page marks
 * onboarding finished and opens the main screen, passing on the launcher action given to
 * startFrom.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zenbenix.simplescan.scanpdf.databinding.ActivityOnboardingBinding
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnBoardingData
import com.zenbenix.simplescan.scanpdf.ui.onboarding.model.OnboardingAdFullScreen
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.mobile.core.ui.base.BindingActivity
import com.mobile.core.ui.base.BindingFragmentLazyPager
import com.mobile.core.ui.base.LazyPagerAdapter
import com.mobile.core.ui.base.ViewPagerItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OnboardingActivity : BindingActivity<ActivityOnboardingBinding>(), OnboardingHost.Parent {

    private val viewModel by viewModel<OnboardingViewModel>()
    /**
     * Null until the first page list is collected, so the lookup methods return null or -1 before
     * then; each new list replaces it.
     */
    private var adapter: LazyPagerAdapter<*>? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(layoutInflater)
    }

    override fun updateUI(savedInstanceState: Bundle?) {
        // Only a changed list rebuilds the pages; any item type other than the two handled throws.
        viewModel.onboardingUiState
            .map { it.listOnboarding }
            .distinctUntilChanged()
            .onEach { listOnboardingUI ->
                val pages = listOnboardingUI.map { data ->
                    when (data) {
                        is OnBoardingData -> OnboardingFragment.newInstance(data)
                        is OnboardingAdFullScreen -> OnboardingNativeFullScreenFragment.newInstance(data)
                        else -> throw UnsupportedOperationException()
                    }
                }
                adapter = LazyPagerAdapter(
                    supportFragmentManager,
                    pages.map { ViewPagerItem.OnlyPage(it) },
                    this
                ).apply { attachWithViewPager(binding.viewPagerOnboarding) }

            }.launchIn(lifecycleScope)

        viewModel.onboardingUiState
            .map { it.currentPageIndex }
            .distinctUntilChanged()
            .onEach { index ->
                binding.viewPagerOnboarding.setCurrentItem(index)
                // Preloads the ad of the following child: index 2 asks the third entry of the
                // Children-only list (position 3), if it exists.
                getNextChildren(index)?.preloadAdIfNeed()
            }.launchIn(lifecycleScope)

        binding.viewPagerOnboarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The index collector then emits this same position, and setCurrentItem targets
                // the page already shown.
                viewModel.updateCurrentPageIndex(position)
                // A null item fails the type checks below, so nothing runs before the adapter
                // exists.
                adapter?.getItemAt(position).let { item ->
                    if (item is OnboardingHost.Children && item is OnboardingHost.Children.AdFullScreen) {
                        // An ad page whose ad already failed or was already seen skips straight to
                        // its next-page job.
                        if (item.hasFailAd() || item.hasImpression()) {
                            item.runJobNextPage()
                        }
                    }
                }
            }

        })
    }

    private fun getNextChildren(index: Int): OnboardingHost.Children? {
        if (index == -1) return null
        val myPages = adapter?.pages ?: return null
        // Positions count only pages that implement Children, so they match pager positions only
        // when every page does.
        return myPages.map { it.fragment as BindingFragmentLazyPager<*> }
            .filterIsInstance<OnboardingHost.Children>().getOrNull(index + 1)
    }

    override fun cancelAdNextScreen() {
        val currentIndex = viewModel.onboardingUiState.value.currentPageIndex
        // Picks the first OnboardingFragment placed after the current pager position and cancels
        // its ad.
        val fragment = adapter?.pages?.mapIndexed { i, item -> i to (item.fragment as BindingFragmentLazyPager<*>) }
            ?.firstOrNull { it.second is OnboardingFragment && it.first > currentIndex }?.second
        if (fragment is OnboardingFragment)
            fragment.cancelAd()
    }

    override fun getIndexOfChildren(children: OnboardingHost.Children): Int {
        val pages = adapter?.pages ?: return -1
        // The index counts only OnboardingFragment pages, so it can be lower than the pager
        // position when ad pages come first; -1 when not found.
        return pages
            .map { it.fragment as BindingFragmentLazyPager<*> }
            .filterIsInstance<OnboardingFragment>().indexOfFirst { it == children }
    }

    override fun nextPage() {
        viewModel.onboardingUiState.value.apply {
            // With 4 pages, indices 0 to 2 advance by one; at index 3 onboarding ends.
            if (currentPageIndex < listOnboarding.size - 1) {
                viewModel.updateCurrentPageIndex(currentPageIndex + 1)
            } else {
                viewModel.setFinishOnboarding()
                val launcherNextAction =
                    intent.getParcelableExtra<LauncherNextAction>(ARG_LAUNCHER_NEXT_ACTION_IN_OBD)
                        .also { Timber.d("TAG-PT: launcherNextAction in OBD $it") }
                // InAppScreen opens the main screen without an extra; any other value, null
                // included, is forwarded under a different key.
                if (launcherNextAction is LauncherNextAction.InAppScreen) {
                    startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
                } else {
                    startActivity(Intent(this@OnboardingActivity, MainActivity::class.java).putExtra("ARG_LAUNCHER_NEXT_ACTION", launcherNextAction))
                }
                // Finishing removes onboarding so Back does not return to it.
                finish()
            }
        }
    }

    companion object {
        private const val ARG_LAUNCHER_NEXT_ACTION_IN_OBD = "ARG_LAUNCHER_NEXT_ACTION_IN_OBD"


        fun startFrom(
            context: Context, launcherNextAction: LauncherNextAction? = null, fromSplash: Boolean = false
        ) {
            val intent = Intent(context, OnboardingActivity::class.java).also {
                // The task is cleared only for AnotherApp launched from splash; otherwise the
                // existing back stack is kept.
                if (launcherNextAction is LauncherNextAction.AnotherApp && fromSplash) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                if (launcherNextAction != null) {
                    it.putExtra(ARG_LAUNCHER_NEXT_ACTION_IN_OBD, launcherNextAction)
                }
            }
            context.startActivity(intent)
        }
    }
}
