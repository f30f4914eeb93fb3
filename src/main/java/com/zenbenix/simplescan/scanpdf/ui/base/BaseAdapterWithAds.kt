/*
 * A RecyclerView ListAdapter base that mixes subclass-rendered items with native ad rows and picks
 * the row kind from the ItemWithAd subtype. Each submitList resizes a pool of NativeAdHelper
 * objects to the number of ad items and maps each ad's position to one helper. When an ad row
 * binds, it shows a shimmer, lets only its own helper reload, and then either reuses an ad the
 * helper already holds or waits on a shared pending load in queueNativeAdCache. The waiting job is
 * cancelled on rebind and on detach.
 */
package com.zenbenix.simplescan.scanpdf.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import com.ads.control.listener.AperoAdCallbackManager
import com.elrino.ads.utils.NativeFactory
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ItemNativeAdBinding
import com.zenbenix.simplescan.scanpdf.ui.home.model.ItemWithAd
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

abstract class BaseAdapterWithAds<V>(
    private val activity: ComponentActivity,
    diffCallback: ItemWithAdsDiffCallBack<V>
) : ListAdapter<ItemWithAd, BaseBindingViewHolder>(diffCallback) {

    /**
     * Holds one helper per ad slot in the current list, in order; submitList hands them out front
     * to back, so the k-th ad row keeps getting the same helper across submissions.
     */
    private val queueNativeAdHelper = ArrayDeque<NativeAdHelper>()
    /**
     * Holds pending ad loads shared by all ad rows: a row starts a load only when this is empty
     * and otherwise waits on the newest entry, which is removed once its result has been used.
     */
    internal val queueNativeAdCache = ArrayDeque<Deferred<NativeResult>>()

    /**
     * Maps the adapter position of each ad item to its helper; submitList only adds or overwrites
     * entries.
     */
    private val mapNativeAdHelper = mutableMapOf<Int, NativeAdHelper>()

    protected abstract fun getNativeAdConfig(): NativeAdConfig

    abstract fun bindItemViewHolder(holder: BaseBindingViewHolder, item: V)
    abstract fun createItemViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater): BaseBindingViewHolder

    /**
     * Throws for any ItemWithAd subtype other than NativeAd and Item.
     */
    final override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ItemWithAd.NativeAd -> TYPE_NATIVE_AD
            is ItemWithAd.Item -> TYPE_ITEM
            else -> throw IllegalArgumentException("Invalid type of value $item")
        }
    }

    /**
     * The cast of item.value to V is unchecked and relies on the subclass building Items that hold
     * V.
     */
    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ItemWithAd.NativeAd -> bindNativeAdViewHolder(holder, position)
            is ItemWithAd.Item -> bindItemViewHolder(holder, item.value as V)
        }
    }


    /**
     * Re-reads the item and returns early unless it is a NativeAd, so the cast to NativeAdVH only
     * runs for ad rows.
     */
    private fun bindNativeAdViewHolder(holder: BaseBindingViewHolder, position: Int) {
        val item = getItem(position)
        if (item !is ItemWithAd.NativeAd) {
            return
        }
        (holder as BaseAdapterWithAds<V>.NativeAdVH).bind(item, position)
    }


    /**
     * Ad rows always use the shared ItemNativeAdBinding layout, and every other row comes from the
     * subclass.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> createItemViewHolder(parent, layoutInflater)
            TYPE_NATIVE_AD -> {
                val binding = ItemNativeAdBinding.inflate(layoutInflater, parent, false)
                NativeAdVH(binding)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BaseAdapterWithAds<*>.NativeAdVH) {
            holder.onAttachView()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BaseAdapterWithAds<*>.NativeAdVH) {
            holder.onDetachView()
        }
    }

    /**
     * Example: the list has ads at indexes 2 and 7 and the pool has 3 helpers, so the last helper
     * is dropped, then map[2] gets the first helper and map[7] the second.
     */
    final override fun submitList(list: List<ItemWithAd>?) {
        // Update queue native ad helper
        val countAd = list?.count { it is ItemWithAd.NativeAd } ?: 0
        if (queueNativeAdHelper.size < countAd) {
            // Add more native ad helper before render ads
            val addQuantity = countAd - queueNativeAdHelper.size
            repeat(addQuantity) {
                queueNativeAdHelper.add(createNativeAdHelper())
            }
        } else if (queueNativeAdHelper.size > countAd) {
            // Remove helper has no ad will render
            val removeQuantity = queueNativeAdHelper.size - countAd
            repeat(removeQuantity) {
                queueNativeAdHelper.removeLast()
            }
        }

        list?.let {
            // Works on a copy so that removeFirst does not drain the pool itself.
            val queueHelper = ArrayDeque(queueNativeAdHelper.toList())

            list.forEachIndexed { index, item ->
                if (item is ItemWithAd.NativeAd) {
                    val helper = queueHelper.removeFirst()
                    mapNativeAdHelper[index] = helper
                }
            }
        }

        // The map is filled before super so that binds for the new list find their helper.
        super.submitList(list)
    }

    private fun createNativeAdHelper(): NativeAdHelper {
        return NativeFactory.createNativeHelper(
            activity,
            activity,
            getNativeAdConfig()
        )
    }

    private inner class NativeAdVH(val binding: ItemNativeAdBinding) :
        BaseBindingViewHolder(binding) {
        private var jobRequestAd: Job? = null


        /**
         * A high-floor config loads with the strategy that alternates between the high-floor and
         * all-price ids, and any other config loads a single id.
         */
        internal suspend fun loadNativeAd(): NativeResult {
            val nativeAdConfig = getNativeAdConfig()
            return if (nativeAdConfig is NativeAdHighFloorConfig) {
                NativeLoadHighFloorAlternateStrategy(
                    nativeAdConfig.idAdHighFloor,
                    nativeAdConfig.idAdAllPrice,
                    nativeAdConfig.layoutId,
                )
            } else {
                NativeLoadSingleStrategy(
                    nativeAdConfig.idAds,
                    nativeAdConfig.layoutId,
                )
            }.loadNativeAdWithStrategy(activity)
        }


        fun bind(item: ItemWithAd.NativeAd, position: Int) {
            // Stops a wait left over from an earlier bind so that a recycled holder does not get
            // an old result.
            jobRequestAd?.cancel()

            // Looks up by absoluteAdapterPosition and not by the position argument.
            val helper = mapNativeAdHelper[absoluteAdapterPosition]

            if (helper == null) {
                binding.frAds.removeAllViews()

            } else {

                binding.frAds.removeAllViews()

                val shimmerView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.shimmer_item_native_ad, null, false) as ShimmerFrameLayout

                // Uses -1, which is MATCH_PARENT, for both width and height.
                binding.frAds.addView(shimmerView, -1, -1)

                // Turns reload off on every helper, then back on only for the helper being bound.
                mapNativeAdHelper.values.forEach {
                    it.setFlagUserEnableReload(false)
                }

                helper.setFlagUserEnableReload(true)
                helper.setNativeContentView(binding.frAds)
                helper.setShimmerLayoutView(shimmerView)

                // The helper already holds an ad, so it is wrapped in a Loaded result and shown at
                // once without waiting.
                if (helper.getNativeAd() != null) {
                    itemView.isVisible = true
                    helper.requestAds(
                        NativeAdParam.Ready(
                            NativeResult.Loaded(
                                -1, helper.getNativeAd()!!, AperoAdCallbackManager()
                            )
                        )
                    )

                } else {
                    // Starts a load only if none is pending; otherwise this row joins the newest
                    // pending load.
                    if (queueNativeAdCache.isEmpty()) {
                        activity.lifecycleScope.async {
                            loadNativeAd()
                        }.also {
                            queueNativeAdCache.addLast(it)
                        }
                    }

                    val deferred = queueNativeAdCache.last()

                    jobRequestAd = activity.lifecycleScope.launch {
                        // Polls every 100 ms rather than suspending on await.
                        while (!deferred.isCompleted) {
                            // Poll until the shared deferred finishes
                            delay(100)
                        }

                        // Gives a pending cancellation a chance to end the job before it touches
                        // the view.
                        yield()

                        if (!deferred.isCompleted) {
                            return@launch
                        }

                        val nativeResult = deferred.await()

                        // Hides the whole row when the load did not produce an ad.
                        itemView.isVisible = nativeResult is NativeResult.Loaded

                        if (nativeResult is NativeResult.Loaded) {
                            helper.requestAds(
                                NativeAdParam.Ready(nativeResult)
                            )
                        } else {
                            binding.frAds.removeAllViews()
                        }

                        // Lets the next row that needs an ad start a fresh load; when several rows
                        // waited on the same load, only the first removal has an effect.
                        queueNativeAdCache.remove(deferred)
                    }

                }
            }
        }

        fun onAttachView() {

        }

        fun onDetachView() {
            // Cancels only this row's wait; the shared load keeps running and can still serve
            // other rows.
            jobRequestAd?.cancel()
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_ITEM = 1
        private const val TYPE_NATIVE_AD = 2
    }
}
