/*
 * Asks the user whether to keep the app or uninstall it. onCreate builds a Compose column inside
 * the design system theme, holding a question text and two full-width buttons. Keeping opens
 * MainActivity, and uninstalling hands this package to the system's delete screen. Both paths then
 * finish this activity. The companion's start opens the screen from any context.
 */
package com.zenbenix.simplescan.scanpdf.ui.uninstall.question

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

/**
 * Opened from the "uninstall" launcher shortcut: asks whether to keep the app or go on to the
 * system's uninstall screen.
 */
class UninstallQuestionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DsTheme {
                // spacedBy with CenterVertically keeps the three items 16dp apart and centres the
                // group as a whole in the height, rather than spreading it.
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(stringResource(R.string.text_uninstall_question))
                    // Keeping the app is the filled, primary button, and uninstalling is the
                    // outlined, secondary one.
                    Button(onClick = ::keepApp, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.text_keep_app))
                    }
                    OutlinedButton(onClick = ::uninstall, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.text_uninstall))
                    }
                }
            }
        }
    }

    private fun keepApp() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing after the start removes the question from the back stack, so Back from
        // MainActivity does not return here.
        finish()
    }

    private fun uninstall() {
        // The "package:" uri names this app's own package, so the system's uninstall dialog
        // targets this app and the user still confirms there.
        startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
        // This finishes even if the user then cancels the system dialog, which leaves no question
        // screen behind.
        finish()
    }

    companion object {
        /** The first-open template's configs set up its ads; this screen shows none. */
        fun start(context: Context, uiConfig: FOTemplateUiConfig, adConfig: FOTemplateAdConfig) {
            context.startActivity(Intent(context, UninstallQuestionActivity::class.java))
        }
    }
}
