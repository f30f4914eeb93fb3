// Stand-in for com.mobile.core's BindingActivity. This is a stand-in: an AppCompatActivity that
// inflates its ViewBinding, sets it as content and then calls updateUI.
package com.mobile.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.mobile.core.analytics.Analytics

/** Stand-in base activity with a view binding. */
abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null

    /** The binding; available from onCreate on. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is used before onCreate")

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    abstract fun updateUI(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = inflateBinding(layoutInflater)
        _binding = viewBinding
        setContentView(viewBinding.root)
        updateUI(savedInstanceState)
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun track(eventName: String, vararg params: Pair<String, Any?>) {
        Analytics.track(eventName, *params)
    }
}
