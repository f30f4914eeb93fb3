package com.zenbenix.simplescan.scanpdf.activity.setting

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import base.BaseActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import databinding.ActivityScanSettingBinding
import utils.AnalyticsLogger
import v4.AppConfig

/**
 * Class: This class using for setting and config the settings of scan
 */
class ScanSettingActivity : BaseActivity<ActivityScanSettingBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanSettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_scan_setting

    override fun setupViews() {
        binding.toolbar.setOnActionToolbarBack(object : CustomToolbar.BackListener {
            override fun onBack() {
                finish()
            }
        })
        // Saved values are loaded before the listeners below are attached, so restoring them logs
        // no event and writes nothing back.
        binding.switchAutoCrop.isChecked = AppConfig.get(this).autoCrop
        binding.switchAutoSaveAlbum.isChecked = AppConfig.get(this).autoSaveAlbum
        binding.switchStartCamera.isChecked = AppConfig.get(this).startCamera
        // Each toggle logs one on or off event and then stores the new value, so the stored
        // setting always matches the switch.
        binding.switchAutoCrop.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoCropChanged(buttonView, isChecked)
        }
        binding.switchAutoSaveAlbum.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoSaveAlbumChanged(buttonView, isChecked)
        }
        binding.switchStartCamera.setOnCheckedChangeListener { buttonView, isChecked ->
            onStartCameraChanged(buttonView, isChecked)
        }
    }

    /**
     * Function: Used for observe the switch auto crop setting
     * Input: switch auto crop button
     */
    private fun onAutoCropChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            AnalyticsLogger.logEvent("setting_scr_click_on_auto_crop")
        } else {
            AnalyticsLogger.logEvent("setting_scr_click_off_auto_crop")
        }
        // Written on every change; there is no separate save step when the screen closes.
        AppConfig.get(this).autoCrop = isChecked
    }

    /**
     * Function: Used for observe the auto save album setting
     * Input: switch auto save album button
     */
    private fun onAutoSaveAlbumChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked)
            AnalyticsLogger.logEvent("setting_scr_click_on_autosave_album")
        else
            AnalyticsLogger.logEvent("setting_scr_click_off_autosave_album")
        // Stores the auto save album choice as soon as the switch changes.
        AppConfig.get(this).autoSaveAlbum = isChecked
    }

    /**
     * Function: User for observe the auto open camera setting
     * Input: switch auto start camera
     */
    private fun onStartCameraChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked)
            AnalyticsLogger.logEvent("setting_scr_click_on_start_camera")
        else
            AnalyticsLogger.logEvent("setting_scr_click_off_start_camera")
        // Stores whether the camera opens at start as soon as the switch changes.
        AppConfig.get(this).startCamera = isChecked
    }


}
