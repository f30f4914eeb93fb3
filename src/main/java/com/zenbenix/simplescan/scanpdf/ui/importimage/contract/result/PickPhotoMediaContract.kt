/*
 * Wraps the AndroidX single and multiple visual-media pickers behind one contract whose result is
 * always a list. The max given at construction chooses which picker builds the intent and which
 * parses the result, so both calls go through the same picker.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.contract.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class PickPhotoMediaContract(private val max: Int) :
    ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
    init {
        // A zero or negative max throws IllegalArgumentException at construction.
        require(max > 0)
    }

    private val pickVisualMedia = ActivityResultContracts.PickVisualMedia()
    private val pickMultipleVisualMedia = ActivityResultContracts.PickMultipleVisualMedia()
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        return if (max > 1) pickMultipleVisualMedia.createIntent(context, input) else pickVisualMedia.createIntent(context, input)
    }

    /**
     * In single mode, an empty result from the picker, such as after a cancel, gives an empty
     * list; otherwise the list holds one Uri.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        return buildList {
            if (max > 1)
                addAll(pickMultipleVisualMedia.parseResult(resultCode, intent))
            else
                pickVisualMedia.parseResult(resultCode, intent)?.let { uri -> add(uri) }
        }
    }
}
