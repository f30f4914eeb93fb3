package g

import h.AdError
import h.RewardItem

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class AdCallback {
    open fun onAdFailedToShow(adError: AdError?) {}

    open fun onAdImpression() {}

    open fun onAdClosed() {}

    open fun onUserEarnedReward(rewardItem: RewardItem) {}
}
