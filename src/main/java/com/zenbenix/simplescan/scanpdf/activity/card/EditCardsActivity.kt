/*
 * Shows the front and back pictures of a card as two swipeable pages, each an EditCardFragment
 * built from a URI string carried in the intent. start packs both URIs as strings, and onCreate
 * must run initData before initView, because initView builds the pages from the URIs that initData
 * parses. During a swipe the visible position is kept in posTab and shown as a page counter.
 */
package com.zenbenix.simplescan.scanpdf.activity.card

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.pager.PaperAllAdapter

/**
 * Each access runs findViewById again, and the !! throws if the current layout has no view with
 * this id.
 */
private val android.app.Activity.vpCards: androidx.viewpager2.widget.ViewPager2 get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCards)!!
private val android.app.Activity.tvNumberPager: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvNumberPager)!!

class EditCardsActivity : AppCompatActivity() {
    lateinit var paperAdapter: PaperAllAdapter
    lateinit var fontPage: Uri
    lateinit var backPage: Uri
    var pos: Int = 0
    var posTab: Int = 0


    companion object {
        fun start(context: Context, fontPage: Uri, backPage: Uri) {
            val intent = Intent(context, EditCardsActivity::class.java)
            intent.putExtra("font_page", fontPage.toString())
            intent.putExtra("back_page", backPage.toString())
            context.startActivity(intent)
        }
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            fontPage = Uri.parse(intent.getStringExtra("font_page"))
            backPage = Uri.parse(intent.getStringExtra("back_page"))
        }
    }

    private fun initView() {
        paperAdapter = PaperAllAdapter(this)
        paperAdapter.addFragment(EditCardFragment.newInstance(fontPage.toString(), 0))
        paperAdapter.addFragment(EditCardFragment.newInstance(backPage.toString(), 1))
        vpCards.adapter = paperAdapter
        // onPageScrolled fires repeatedly during a swipe, reporting the leftmost visible page, so
        // position 0 shows "1/2" and position 1 shows "2/2"; the fixed 2 matches the two fragments
        // added above.
        vpCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                posTab = position
                tvNumberPager.text = "${position + 1}/2"
            }
        })
        // Queues an animated jump to pos on the pager's message queue 100 ms later, after onCreate
        // has returned; pos starts at 0.
        vpCards.postDelayed({
            vpCards.setCurrentItem(pos, true)
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_card)
        initData()
        initView()
    }


    /**
     * Declared external, so its body comes from native code through JNI; it takes a source bitmap
     * plus four x/y point pairs and returns a bitmap.
     */
    external fun getScannedBitmap(
        src: Bitmap,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float,
        x4: Float,
        y4: Float
    ): Bitmap

    external fun getPoints(src: Bitmap): FloatArray
}
