// Stand-in for the StickerView library (github.xiaopo.flying.sticker, not served): the view type
// that the View-era signature layout declares.
package github.xiaopo.flying.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
