/*
 * Acts as the launch screen. It counts app opens, starts the ad library and analytics, and
 * resolves any file passed in the launch intent. It then loads a splash interstitial ad and routes
 * onward once that ad closes or fails to load. Data moves from initViews to getDataIntent, which
 * sets pathFile, and then to loadAdsSplash, which picks the ad unit from pathFile. Through
 * adCallback it reaches loadAdsFullIntro, which either opens the file in a reader through
 * openPdfIntent or chooses the tutorial, premium or main screen. getDataIntent must run before
 * loadAdsSplash, because both the ad unit and the routing read pathFile.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.ads.control.Admod
import com.ads.control.AppPurchase
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.DocReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.ExcelReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.PowerPointReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.TxtReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.tutorial.TutorialActivity
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.google.android.gms.ads.InterstitialAd
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class SplashActivity : BaseActivity() {
    var interstitialAd: InterstitialAd? = null
    var timeStartLoadAds: Long = 0
    var data: Uri? = null

    private val TAG = "SplashActivity"
    private var pathFile: String? = null
    var appVisiable = true
    var adLoadingDialog: PrepareLoadingAdsDialog? = null
    var adsLoading = false
    val ADS_LOADING_TIMEOUT = 30000
    val HANDLER_SHOW_ADS_WITH_LOADING = 10
    val HANDLER_START_MAIN_WHEN_TIMEOUT = 11
    val HANDLER_SHOW_ADS = 12
    val HANDLER_DISMISS_LOADING_DIALOG = 13
    var numberOpenApp = 0
    /**
     * The "dd" pattern keeps only the day of the month, so every stored window date is a number
     * from 1 to 31.
     */
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd")
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        // The stored count is read and then pre-incremented, so the field and the stored value
        // both hold the new count (stored 2 becomes 3); loadAdsFullIntro later reads this value
        // back.
        numberOpenApp = SpManager.with(this).numberOpenApp
        SpManager.with(this).numberOpenApp = ++numberOpenApp
        SpManager.with(this).openPremium = true
        addDeviceTest()
        // addDeviceTest must fill listDeviceTest before this call, because init receives that
        // list.
        Admod.getInstance().init(this, listDeviceTest)
        data = intent.data
        // Only launches that carry a data Uri resolve a file, so for a normal launch pathFile
        // stays null.
        if (data != null) {
            getDataIntent()
        }
        loadAdsSplash()
        FirebaseAnalyticsUtils.init(this)
        val chMonth = Calendar.getInstance()
        val time = chMonth.time
        val date = simpleDateFormat.format(time)
        // Count launches within a 7-day window and report the usage frequency once it has passed
        if (SpManager.with(this).getOpenApp() == null) {
            // The first record opens a usage window that counts this launch as 1 and starts on
            // today's day of the month.
            SpManager.with(this).setOpenApp(1, date.toInt())
        } else {
            val openApp = SpManager.with(this).getOpenApp()
            val count = openApp!!.countOpen
            val today = date.toInt()
            val prevMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            // Days elapsed handles a change of month by adding the previous month's length; for
            // example, a window started on day 28, today 3 and a 30-day previous month give 3 + 30
            // - 28 = 5.
            val elapsed = if (today >= openApp.date) today - openApp.date else today + prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - openApp.date
            if (elapsed > 7) {
                // Counts from 0 to 2 report EVENT_SOMETIME, 3 to 5 report EVENT_OFENLY, and 6 or
                // more report EVENT_USUALLY.
                if (count <= 2) {
                    FirebaseAnalyticsUtils.eventOpenApp(FirebaseAnalyticsUtils.EVENT_SOMETIME)
                } else if (count <= 5) {
                    FirebaseAnalyticsUtils.eventOpenApp(FirebaseAnalyticsUtils.EVENT_OFENLY)
                } else {
                    FirebaseAnalyticsUtils.eventOpenApp(FirebaseAnalyticsUtils.EVENT_USUALLY)
                }
                // The new window starts today with count 0, so this launch is not counted in it.
                SpManager.with(this).setOpenApp(0, date.toInt())
            } else {
                // Inside the window the count grows by one and the original start day is kept.
                SpManager.with(this).setOpenApp(count + 1, openApp.date)
            }
        }
    }

    fun loadAdsSplash() {
        Log.e("AdSplash", "load ads::" + Calendar.getInstance().timeInMillis)
        // Launches that open a file use a separate ad unit from plain launches.
        val adUnitId = if (pathFile != null) {
            "YOUR_SPLASH_OPEN_FILE_AD_UNIT_ID"
        } else {
            "YOUR_SPLASH_AD_UNIT_ID"
        }
        Log.e(TAG, "loadAdsSplash: $adUnitId")
        // timeout is 30000 ms. adCallback decides what happens after the ad.
        Admod.getInstance().loadSplashInterstitalAds(this, adUnitId, timeout, adCallback)
    }

    /**
     * Both a closed ad and a failed load lead to loadAdsFullIntro, so navigation happens on either
     * path; onAdLoaded adds nothing beyond the base call.
     */
    var adCallback: AdCallback = object : AdCallback() {
        override fun onAdClosed() {
            super.onAdClosed()
            loadAdsFullIntro()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            FirebaseAnalyticsUtils.eventClickAds()
        }

        override fun onAdFailedToLoad(i: Int) {
            super.onAdFailedToLoad(i)
            loadAdsFullIntro()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
        }
    }
    /**
     * This is declared below adCallback, but it is set during construction, so it already holds
     * 30000 when initViews calls loadAdsSplash.
     */
    val timeout: Long = 30000

    override fun onRestart() {
        super.onRestart()
        Log.e("AdSplash", "onRestart" + Calendar.getInstance().timeInMillis)
        // On returning to this screen, a splash interstitial that is already loaded is shown
        // through showInterstitialAdByTimes with 2000 as its last argument; otherwise the ad is
        // loaded again.
        if (Admod.getInstance().interstialSplashLoead()) {
            Admod.getInstance().showInterstitialAdByTimes(
                this,
                Admod.getInstance().getmInterstitialSplash(),
                adCallback,
                2000
            )
        } else {
            loadAdsSplash()
        }
    }

    private fun loadAdsFullIntro() {
        // A launch that opens a file skips the tutorial and premium routing entirely.
        if (pathFile != null) {
            openPdfIntent(pathFile!!)
            return
        }
        // initViews has already incremented this count, so the very first launch reads 1 here.
        numberOpenApp = SpManager.with(this).numberOpenApp
        Log.e(TAG, "loadAdsFullIntro222: $numberOpenApp")
        if (!AppPurchase.getInstance().isPurchased(this)) {
            // Users who have not purchased see the tutorial on launch 1 and the premium screen on
            // launches 3, 5, 7 and 8; every other launch, and every launch by a buyer, goes to
            // MainActivity with FROM_SPLASH set.
            if (numberOpenApp == 1) {
                val intent2 = Intent(this@SplashActivity, TutorialActivity::class.java)
                startActivity(intent2)
                finish()
            } else if (numberOpenApp == 3 || numberOpenApp == 5 || numberOpenApp == 7 || numberOpenApp == 8) {
                val intent = Intent(this@SplashActivity, PremiumActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent1 = Intent(this@SplashActivity, MainActivity::class.java)
                intent1.putExtra("FROM_SPLASH", true)
                startActivity(intent1)
                finish()
            }
        } else {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            intent.putExtra("FROM_SPLASH", true)
            startActivity(intent)
            finish()
        }
    }

    private fun getDataIntent() {
        try {
            // If the resolved file does not exist, the activity finishes, but initViews still goes
            // on to load the ad. Any exception is only printed, and pathFile is left null when
            // resolving threw.
            pathFile = PathUtil.getRealPath(this, data)
            val mFile = File(pathFile!!)
            if (!mFile.exists()) {
                Log.e("DataPDF", "File not exist :$pathFile")
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openPdfIntent(path: String) {
        val file = File(path)
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity starts first in a fresh, cleared task, so the reader opened next sits above
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
        if (file.exists()) {
            Log.e("openPdfIntent", "path:$path")
            val intent2: Intent
            // Suffix checks are case-sensitive: "a.PDF" fails the ".pdf" test and opens as a PDF
            // only through the MIME check below.
            intent2 = if (path.endsWith(".txt")) {
                Intent(this, TxtReaderActivity::class.java)
            } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
                Intent(this, DocReaderActivity::class.java)
            } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
                Intent(this, PowerPointReaderActivity::class.java)
            } else if (path.endsWith(".xls") || path.endsWith(".xlsx") || path.endsWith(".xlsm")) {
                Intent(this, ExcelReaderActivity::class.java)
            } else if (path.endsWith(".pdf") || getIntent() != null && "application/pdf" == getIntent().type) {
                SpManager.with(this).backApp = true
                ViewPDFFilesActivity.start(this, path)
                finish()
                return
            } else {
                // Unsupported types show a toast and open no reader, leaving only MainActivity.
                Toast.makeText(this, "No support file", Toast.LENGTH_SHORT).show()
                return
            }
            SpManager.with(this).backApp = true
            // Readers receive the original Uri, the resolved path and the file name.
            intent2.putExtra("fileUri", data)
            intent2.putExtra("filePath", path)
            intent2.putExtra("fileName", file.name)
            startActivity(intent2)
        }
        finish()
    }

    /**
     * This is initialized during construction, so it is ready before initViews calls
     * addDeviceTest.
     */
    private val listDeviceTest: MutableList<String> = ArrayList()
    private fun addDeviceTest() {
        listDeviceTest.add("3C94990AA9A387A256D3B2BBBFEA51EA")
        listDeviceTest.add("6F599887BC401CFB1C7087F15D7C0834")
        listDeviceTest.add("B543DCF2C7591C7FB8B52A3A1E7138F6")
        listDeviceTest.add("8619926A823916A224795141B93B7E0B")
        listDeviceTest.add("6399D5AEE5C75205B6C0F6755365CF21")
        listDeviceTest.add("2E379568A9F147A64B0E0C9571DE812D")
        listDeviceTest.add("A0518C6FA4396B91F82B9656DE83AFC7")
        listDeviceTest.add("C8EEFFC32272E3F1018FC72ECBD46F0C")
        listDeviceTest.add("FEECD9793CCCE1E0FF8D392B0DB65559")
        listDeviceTest.add("72939BB87E5DF5C9D9B9CBBC1BCC607F")
        listDeviceTest.add("F2896A8563D5980884F86D46CDB83A7D")
        listDeviceTest.add("28FF4F316894AEAB2563A7F1E48071CF")
        listDeviceTest.add("BE2ACB822383D47366B73B13ADCA3A49")
        listDeviceTest.add("107C4A0D40F4C1AA61E49A5654876F59")
        listDeviceTest.add("3AFAB3D471440BF4CE5B77676B1EB89A")
        listDeviceTest.add("EDAD373DD1386523618352C812180436")
        listDeviceTest.add("7EA7F782CC0C164F7033F51403E4DD80")
        listDeviceTest.add("282C15C8E8D5E71264437133CCE91852")
        listDeviceTest.add("5865B7BE5322DF51F3CF6C1EBFB6E161")
        listDeviceTest.add("75F769D7FE2708AF5C74CBBA495F2BCF")
        listDeviceTest.add("FD248C9F2C2870BF180FE9721AAC8554")
        listDeviceTest.add("42B8D5D1D2E9208FD400BA395BBB2A76")
        listDeviceTest.add("3D2AFE68C63AB5B40C60FCEDE028E18D")
        listDeviceTest.add("6CD457F546356DC114E74EA9C29A701B")
        listDeviceTest.add("246FACD04302BFB2B6D43092C83E5376")
        listDeviceTest.add("A7597DD9934F7AB9584ED1CE6CFBECEB")
        listDeviceTest.add("A7597DD9934F7AB9584ED1CE6CFBECEB")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // The dialog is dismissed and released so that no window outlives the activity.
        if (adLoadingDialog != null) {
            adLoadingDialog!!.dismiss()
            adLoadingDialog = null
        }
        if (interstitialAd != null) {
            interstitialAd = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
