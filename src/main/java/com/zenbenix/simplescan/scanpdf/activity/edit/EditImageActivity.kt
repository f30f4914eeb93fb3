/*
 * Screen that shows the activity_edit_image layout. startScanner is the way to open it: it packs
 * the image path under "key_document" and the folder path under "folderPath" as intent extras,
 * then starts the screen from the given context.
 */
package com.zenbenix.simplescan.scanpdf.activity.edit

import android.content.Context
import android.content.Intent

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity

class EditImageActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_edit_image

    companion object {
        fun startScanner(context: Context, pathImage: String, folderPath: String) {
            val intent = Intent(context, EditImageActivity::class.java)
            intent.putExtra("key_document", pathImage)
            intent.putExtra("folderPath", folderPath)

            context.startActivity(intent)
        }
    }

    override fun initViews() {
    }
}
