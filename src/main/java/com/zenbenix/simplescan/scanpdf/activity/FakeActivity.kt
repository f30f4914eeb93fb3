/*
 * Shows an empty layout, then at once finishes this activity and the activities below it that
 * share its task affinity.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenbenix.simplescan.scanpdf.R

class FakeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake)
        finishAffinity()
    }
}
