/*
 * Shows a bundled video on a loop, full screen, with a continue button. onInitViews configures the
 * window, binds the player to the view, prepares and starts playback, then wires the button. Pause
 * and resume toggle playWhenReady, and onDestroy releases the player. Continuing sets the video
 * flag to false, posts true to the application's state LiveData, opens the main screen and
 * finishes this one.
 */
package com.zenbenix.simplescan.scanpdf.activity.tutorial

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import analytics.EventLogger
import storage.OnboardingStore
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import util.AdConfigHelper
import util.ImageFileHelper
import base.BaseActivity
import databinding.ActivityTutorialNewVideoBinding

class TutorialNewVideoActivity : BaseActivity<ActivityTutorialNewVideoBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_tutorial_new_video

    /**
     * Built on the first read of player; setupPlayerView makes that first read, so the view and
     * the media calls share one instance.
     */
    private val playerHolder = lazy {
        ExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this))
            .build()
    }

    private val player: ExoPlayer
        get() = playerHolder.value

    override fun onInitViews() {
        val window = window
        ImageFileHelper.configureWindow(window, false)
        setupPlayerView()
        prepareVideo()
        setupButtons()
    }

    private fun prepareVideo() {
        // Resource URI of the raw video, made from the package name and the resource id.
        val videoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.tutorial_intro)
        val mediaItem = MediaItem.Builder().setUri(videoUri).build()
        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this))
            .createMediaSource(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
    }

    private fun setupPlayerView() {
        binding.playerView.setPlayer(player)
        binding.playerView.useController = false
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Widens the filled view 1.6 times horizontally, so the video spreads past the view's own
        // width.
        binding.playerView.scaleX = 1.6f
    }

    private fun setupButtons() {
        binding.continueButton.setOnClickListener {
            EventLogger.logEvent("onb_video_click_start")
            onContinueClicked(this@TutorialNewVideoActivity)
        }
    }

    private fun onContinueClicked(activity: TutorialNewVideoActivity) {
        OnboardingStore().setVideoFlag(false)
        // postValue hands the update to the main thread, so observers see it after this call
        // returns.
        MainApplication.getStateLiveData().postValue(true)
        val adOpa = AdConfigHelper.getVersion()
        val isOpaInNew = adOpa == "new"
        MainV2Activity.start(activity)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Only halts playback; the player keeps its prepared media, so onResume can continue
        // without preparing again.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        EventLogger.logEvent("onb_video_view")
        player.playWhenReady = true
    }
}
