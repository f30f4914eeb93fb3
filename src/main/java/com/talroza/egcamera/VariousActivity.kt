/*
 * Shows a fixed list of photo specifications in a vertical RecyclerView and, once one is tapped,
 * sets a camera mode on CameraV1Activity and closes. Other screens open it through start for a
 * result, and the adapter reports taps back through onSpecSelected. The position numbers that
 * method receives depend on the order in which onCreate fills photoSpecs.
 */
package com.talroza.egcamera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.VariousBinding
import model.PhotoSpec

class VariousActivity : AppCompatActivity(), PhotoSpecAdapter.OnSpecSelectedListener {

    lateinit var binding: VariousBinding
    /**
     * Filled only in onCreate; its indices are the positions onSpecSelected switches on.
     */
    val photoSpecs = ArrayList<PhotoSpec>()
    var adapter: PhotoSpecAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VariousBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reordering, adding or removing entries shifts every later position, so the when branches
        // in onSpecSelected must change with them.
        photoSpecs.add(PhotoSpec("Philippine Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Iceland Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Australian Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Czech Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Singapore Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Russian Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("New Zealand Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Austrian Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("French Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Japanese Visa", "45*45mm", "White"))
        photoSpecs.add(PhotoSpec("Indian Visa", "50*50mm", "White"))
        photoSpecs.add(PhotoSpec("Myanmar Visa", "38*48mm", "White"))
        photoSpecs.add(PhotoSpec("Korean Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("China Visa", "38*48mm", "White"))
        photoSpecs.add(PhotoSpec("Malaysia Visa", "35*50mm", "White"))
        photoSpecs.add(PhotoSpec("Bangladesh Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Belgian Visa", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Kenya Visa", "51*51mm", "White"))
        photoSpecs.add(PhotoSpec("U.S. Passport", "51*51mm", "White"))
        photoSpecs.add(PhotoSpec("UK Passport", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("Australia Passport", "35*45mm", "White"))
        photoSpecs.add(PhotoSpec("India Passport", "51*51mm", "White"))

        adapter = PhotoSpecAdapter(photoSpecs, this)
        // The activity is passed to the constructor and also registered here as the selection
        // listener, so taps reach onSpecSelected.
        adapter!!.setOnSpecSelectedListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {
        fun start(activity: Activity) {
            // Opened with request code 103, so the calling activity receives a result callback
            // with that code when this screen finishes.
            activity.startActivityForResult(
                Intent(activity, VariousActivity::class.java),
                103
            )
        }
    }

    // Maps the selected list position to a camera mode, then closes this screen.
    override fun onSpecSelected(spec: Int) {
        // Positions follow the list above: 9 is the 45*45mm entry and gives mode 8, 10 is the
        // 50*50mm entry and gives mode 9, and 11 and 13 are the 38*48mm entries and give mode 10.
        when (spec) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14, 15, 16, 19, 20 -> {
                CameraV1Activity.setMode(6)
            }
            9 -> {
                CameraV1Activity.setMode(8)
            }
            10 -> {
                CameraV1Activity.setMode(9)
            }
            11, 13 -> {
                CameraV1Activity.setMode(10)
            }
            17, 18, 21 -> {
                CameraV1Activity.setMode(11)
            }
        }

        // Runs for every position, so an index no branch covers closes the screen without setting
        // a mode.
        finish()

    }
}
