/*
 * Shows the subscription offer screen. The purchase button hands the subscription flow to
 * AppPurchase for MainApplication.PRODUCT_ID, and the close button just finishes. Callers open it
 * with start, which uses request code 2. Only the Continue button of the success dialog returns
 * RESULT_OK.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.AppPurchase
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R

class PurchaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Takes an Activity rather than a Context because the screen is started for result.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, PurchaseActivity::class.java)
            activity.startActivityForResult(intent, 2)
        }
    }

    fun dialogPurchaseSucces() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_purchase_succes)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnContinue = dialog.findViewById<TextView>(R.id.btnContinue)

        btnContinue!!.setOnClickListener {
            dialog.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Width is 90% of the screen, e.g. 1080 px gives 972 px; the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("onActivityResult", "ProductPurchased:" + data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        findViewById<ImageView>(R.id.btnClose)!!.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.btnPurchase)!!.setOnClickListener {
            AppPurchase.getInstance().subscribe(this, MainApplication.PRODUCT_ID)
        }

    }


}
