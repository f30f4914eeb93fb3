/*
 * Shows one of two consent messages, chosen by the delegated isPosition1 flag, and logs a matching
 * view event. The base activity calls initViews, which binds the text first and then installs the
 * listeners. The continue button returns RESULT_OK with the flag under IS_POSITION_1 and closes
 * the screen. The back button has no effect here.
 */
package com.zenbenix.simplescan.scanpdf.activity.cmp

import a3.BaseActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.zenbenix.simplescan.scanpdf.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import h4.ConsentBinding1
import n4.BindingFactory

class CmpGiveConsent1Activity : BaseActivity<ConsentBinding1>() {

    /**
     * Drives the text, the analytics event names and the returned extra, so it must be readable
     * before initViews runs.
     */
    val isPosition1: Boolean by BindingFactory.inflate(this)

    override fun getLayoutId(): Int
        = R.layout.consent_1

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun setupListeners() {
        with(binding) {
            continueButton.setOnClickListener { onContinueClick(it) }
        }
        val backCallback = ConsentBackCallback1()
        // With this activity as lifecycle owner, the enabled callback receives back presses while
        // the activity is started, so back does nothing.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun initViews() {
        bindText()
        setupListeners()
        if (isPosition1) {
            Firebase.analytics.logEvent("tutorial_position1_view", null)
        } else {
            Firebase.analytics.logEvent("tutorial_position2_view", null)
        }
    }

    fun bindText() {
        val text = if (isPosition1) getString(R.string.consent_position1_text) else
            getString(R.string.consent_position2_text)
        binding.messageText.text = text
    }

    private fun onContinueClick(view: View) {
        val intent = Intent()
        intent.putExtra("IS_POSITION_1", isPosition1)
        // The result is set before finish so that the caller gets the flag; the event logged after
        // finish still runs, because finish only schedules the close.
        setResult(Activity.RESULT_OK, intent)
        finish()
        if (isPosition1) {
            Firebase.analytics.logEvent("tutorial_position1_click_continue", null)
        } else {
            Firebase.analytics.logEvent("tutorial_position2_click_give_consent", null)
        }
    }

    /**
     * Enabled from construction and never disabled, so its empty handler takes the place of the
     * default back behaviour.
     */
    class ConsentBackCallback1 : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // ignore back press
        }
    }
}
