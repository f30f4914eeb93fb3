/*
 * Shows a subscription offer screen. Both the close button and a finished purchase lead to
 * TutorialActivity and close this screen. onCreate runs initViews, which wires the click handlers
 * and fills in the price text, and then registers this activity as AppPurchase's purchase listener
 * so the purchase callbacks reach it. The continue button logs an analytics add-to-cart event and
 * then starts the yearly subscription flow. The policy link opens a dialog that shows a web page.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.AppPurchase
import com.ads.control.funtion.PurchaseListioner
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.tutorial.TutorialActivity
import com.google.firebase.analytics.FirebaseAnalytics

class FullAccessActivity : BaseActivity(), PurchaseListioner {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash_sub
    }

    override fun initViews() {

        findViewById<ImageView>(R.id.img_close_sub).setOnClickListener {
            startActivity(Intent(this, TutorialActivity::class.java))
            finish()
        }
        findViewById<TextView>(R.id.btn_continue_sub).setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null)
            AppPurchase.getInstance().subscribe(this, SUBSCRIPTION_PER_YEAR)
        }
        findViewById<TextView>(R.id.tv_policy1).setOnClickListener { dialogPolicy() }

        // The price is read from AppPurchase once, when the views are set up, and inserted into
        // the day_free_trial format string; nothing in this class refreshes it later.
        findViewById<TextView>(R.id.tv_price_sub_splash).text = String.format(
            getString(R.string.day_free_trial),
            AppPurchase.getInstance().getPriceSub(SUBSCRIPTION_PER_YEAR)
        )
        Log.e("PRICE", "initViews: " + AppPurchase.getInstance().getPriceSub(SUBSCRIPTION_PER_YEAR))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Registering here ties AppPurchase's callbacks to this instance, so a completed subscribe
        // call ends up in onProductPurchased below.
        AppPurchase.getInstance().setPurchaseListioner(this)
    }

    /**
     * Builds a dialog whose only content is a WebView loading the hosted policy page. The custom
     * WebViewClient loads each clicked link in the same WebView and returns true, so links stay
     * inside the dialog. Cancel just dismisses it.
     */
    fun dialogPolicy() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Policy ${getString(R.string.app_name)}")
        val wv = WebView(this)
        wv.loadUrl("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Privacy_Policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN")
        wv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url!!)
                return true
            }
        }
        builder.setView(wv)
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, id -> dialog.dismiss() }
        builder.show()
    }

    override fun displayErrorMessage(message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * A completed purchase takes the same route as the close button: start the tutorial, then
     * finish.
     */
    override fun onProductPurchased(productId: String?, transactionDetails: String?) {
        startActivity(Intent(this, TutorialActivity::class.java))
        finish()
    }

    override fun onUserCancelBilling() {
        TODO("Not yet implemented")
    }
}
