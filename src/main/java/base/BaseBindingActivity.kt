package base

import androidx.viewbinding.ViewBinding

/** Binding-based screen that also hears when an interstitial shown over it closes. */
abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity<T>() {

    /** Called when an interstitial shown over this screen is closed. */
    open fun onAdClosed() {}

    companion object {
        /** Product id of the one-time purchase that unlocks everything. */
        const val lifetimeProduct = "docscan.vip.lifetime"
    }
}
