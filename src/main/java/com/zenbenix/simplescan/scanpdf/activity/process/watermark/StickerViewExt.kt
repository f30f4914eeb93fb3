package com.zenbenix.simplescan.scanpdf.activity.process.watermark

import android.graphics.Bitmap
import android.view.ViewGroup
import com.xiaopo.flying.sticker.TextSticker
import com.zenbenix.simplescan.scanpdf.utils.EditPhotoView
import sticker.StickerView
import java.util.WeakHashMap

private val locks = WeakHashMap<StickerView, Boolean>()

/** Puts [sticker] on this layer, over its whole area, locked when the layer is. */
fun StickerView.addSticker(sticker: TextSticker) {
    sticker.isLocked = isLockCurrentSticker
    addView(sticker, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/** Whether the stickers on this layer stay where they are. */
var StickerView.isLockCurrentSticker: Boolean
    get() = locks[this] ?: false
    set(value) {
        locks[this] = value
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextSticker>().forEach { it.isLocked = value }
    }

/** Readies the layer to be drawn into the picture: without [clean] it keeps its frame and handles. */
fun StickerView.save(clean: Boolean) {
    setShowBorder(!clean)
    setShowIcons(!clean)
    invalidate()
}

/** The picture with its stickers, as shown now. */
val EditPhotoView.bitmap: Bitmap
    get() = captureBitmap()
