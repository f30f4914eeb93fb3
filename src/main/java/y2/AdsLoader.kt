package y2

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Native ads loaded ahead by the application, kept in flows the screens collect. */
class AdsLoader {
    private val nativeAds = MutableStateFlow<Map<Int, NativeAd?>>(emptyMap())
    private val nativeResult = MutableStateFlow<Result<admodel.NativeAd>?>(null)
    private val nativeAdState = MutableStateFlow<admodel.NativeAd?>(null)

    /** The native ad of the exit dialog, null until loaded. */
    val nativeAdFlow = MutableStateFlow<admodel.NativeAd?>(null)

    /** Onboarding native ads by page index. */
    fun nativeAdsFlow(): MutableStateFlow<Map<Int, NativeAd?>> = nativeAds

    /** The native ad for the result screen, null until loaded. */
    fun getNativeResultFlow(): MutableStateFlow<Result<admodel.NativeAd>?> = nativeResult

    /** The native ad for the document detail screen, null until loaded. */
    fun getNativeAdState(): StateFlow<admodel.NativeAd?> = nativeAdState
}
