package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Fades a tutorial page out as it slides away from the centre. */
class TutorialPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
