/*
 * Lets the user pick the app language from a list, then restarts the app at MainActivity under the
 * chosen locale. initViews binds the layout and hands LIST_LANG_NAME to a LanguageAdapter,
 * together with the name at the saved index. The adapter reports a tapped row back through
 * onChangeLanguage. That method applies the locale, saves the index in SpManager and starts a
 * fresh task. Back returns to MainActivity without changing anything.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainActivity
import com.zenbenix.simplescan.scanpdf.adapter.LanguageAdapter
import com.zenbenix.simplescan.scanpdf.databinding.ActivityLanguageBinding
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import java.util.Locale

class LanguageActivity : BaseActivity(), LanguageAdapter.OnChangeLanguageListener {

    lateinit var binding: ActivityLanguageBinding
    lateinit var adapter: LanguageAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    override fun initViews() {
        binding = ActivityLanguageBinding.bind(findViewById(R.id.clRoot))
        binding.ivBack.setOnClickListener {
            openMainActivity()
        }
        // SpManager's currentLanguage is an index, not a code. It must fall inside LIST_LANG_NAME
        // or this lookup throws; a stored 0 passes the first name as the current entry.
        adapter = LanguageAdapter(LIST_LANG_NAME, this, LIST_LANG_NAME[SpManager.with(this).currentLanguage])
        binding.recycleViewLanguage.layoutManager = LinearLayoutManager(this)
        binding.recycleViewLanguage.adapter = adapter

    }

    /**
     * position indexes LIST_LANG_CODE, so the code list must be in the same order as the name list
     * the adapter shows. setDefault plus updateConfiguration on the base context switch this
     * process's resources to the new locale.
     */
    override fun onChangeLanguage(position: Int) {
        val config = Configuration()
        val locale = Locale(LIST_LANG_CODE[position])
        Locale.setDefault(locale)
        config.locale = locale
        baseContext.resources.updateConfiguration(config, null)
        this.finish()
        // The stored index is the same value initViews reads to mark the current language.
        SpManager.with(this).currentLanguage = position
        val intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so every screen is
        // rebuilt under the new locale, starting from MainActivity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        this.finish()
    }
}
