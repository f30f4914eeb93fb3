/*
 * Lets the user reorder scanned pages by dragging them in a three-column grid and returns the new
 * order to the caller. The caller's position list arrives as an intent extra, and without it the
 * activity finishes at once. Each drag step is applied in turn to the adapter, to listPos and to
 * fragmentPos, so all three stay in the same order. Save returns listPos and fragmentPos as the
 * result, while back refills the shared fragment list from the copy taken in onCreate.
 */
package com.zenbenix.simplescan.scanpdf.views.arrange

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity
import databinding.ArrangeActivityBinding
import analytics.AnalyticsLogger
import adapters.ArrangeAdapter

class ArrangeActivity : BaseActivity<ArrangeActivityBinding>() {
    private var adapter: ArrangeAdapter? = null
    private var fragments: MutableList<Fragment> = arrayListOf()

    private var listPos: ArrayList<Int>? = null
    /**
     * fragmentPos[i] starts as i, and each drag step moves one entry, like listPos. Dragging 0 to 2 in steps
     * 0→1 and 1→2 turns [0,1,2] into [1,0,2], then [1,2,0].
     */
    private lateinit var fragmentPos: IntArray

    private val touchCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // Drag is allowed in all four directions and no swipe flags are set, so onSwiped is
            // never reached.
            return makeFlag(
                ItemTouchHelper.ACTION_STATE_DRAG,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
            )
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // Accepting every target makes ItemTouchHelper call onMoved for each step the dragged
            // item passes.
            return true
        }


        override fun onMoved(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
            target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int,
        ) {
            //adapter move
            adapter?.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            //list pos move
            val posObj = listPos?.removeAt(viewHolder.adapterPosition)
            listPos?.add(target.adapterPosition, posObj!!)
            //fragment pos move
            val pos: Int = fragmentPos[fromPos]
            if (fromPos < toPos) {
                // Shifts the entries between the two positions by one and then drops the moved
                // entry at toPos. For a move from 3 to 1 on [0,1,2,3], pos is 3, the copy gives
                // [0,1,1,2], and the last step gives [0,3,1,2].
                System.arraycopy(fragmentPos, fromPos + 1, fragmentPos, fromPos, toPos - fromPos)
            } else {
                System.arraycopy(fragmentPos, toPos, fragmentPos, toPos + 1, fromPos - toPos)
            }
            fragmentPos[toPos] = pos
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // refresh the whole list once dragging ends
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE)
                // Rebinds every item once the finger is lifted, after all the step-by-step moves.
                adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Read fresh on each access from ImageProcessNewActivity, so clearing or filling it here
     * changes that shared list.
     */
    val processedFragments: MutableList<Fragment>
        get() = ImageProcessNewActivity.fragments

    override fun getLayoutResId() = R.layout.arrange_activity

    override fun initViews() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        listPos = intent.getIntegerArrayListExtra("EXTRA_KEY_LIST_POS_FRAGMENT")
        if (listPos == null) {
            finish()
            return
        }
        // Sized to the shared list at this point and filled with 0, 1, 2 and so on, so each entry
        // first names its own page.
        fragmentPos = IntArray(processedFragments.size)
        for (i in fragmentPos.indices) {
            fragmentPos[i] = i
        }
        setupRecyclerView()
        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun setupRecyclerView() {
        adapter = ArrangeAdapter(this)

        val manager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recyclerView)
    }

    private fun onBackClick(it: View) {
        AnalyticsLogger.logEvent("prev_edit_scr_click_arrange_back")
        // Puts back the pages copied in onCreate and replaces whatever the shared list holds now.
        processedFragments.clear()
        processedFragments.addAll(fragments)
        finish()
    }

    private fun onSaveClick(it: View) {
        AnalyticsLogger.logEvent("prev_edit_scr_click_arrange_save")

        val intent = Intent()
        intent.putIntegerArrayListExtra("EXTRA_KEY_LIST_POS_FRAGMENT_ARRANGE_RESULT", listPos)
        intent.putExtra("EXTRA_KEY_FRAGMENT_LIST_POSITION_AFTER_ARRANGE", fragmentPos)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        processedFragments.clear()
        processedFragments.addAll(fragments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The snapshot is taken after super.onCreate, and both back paths restore the shared list
        // from it.
        fragments.addAll(processedFragments)
    }
}
