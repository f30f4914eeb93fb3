package com.zenbenix.simplescan.scanpdf.activity.text

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenbenix.simplescan.scanpdf.fragment.main.TxtFilesFragment

/** The list of the app's text files, on a screen of its own. */
class TextListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, TxtFilesFragment.newInstance())
                .commit()
        }
    }
}
