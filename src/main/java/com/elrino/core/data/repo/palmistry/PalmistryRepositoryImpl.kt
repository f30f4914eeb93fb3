/*
 * Runs palm-reading scans against a remote service and enforces a per-day limit on how many scans
 * can be generated. A counter flow joins the stored usage count with a remotely configured
 * maximum. palmistryScanning waits for that counter, checks connectivity, raises the count,
 * fetches an upload link, uploads the image and then requests the scan, undoing the count on HTTP
 * or DsException failures. All work runs on a private supervisor scope on the IO dispatcher, and
 * the last scan job is kept so it can be cancelled. syncCounter resets the count whenever
 * DateUtils.isMoreThanOneDayApart reports the stored time and the server time as apart.
 */
package com.elrino.core.data.repo.palmistry

import com.elrino.core.data.model.palmistry.PalmistryCounter
import com.elrino.core.data.model.palmistry.PalmistryResponse
import com.elrino.core.data.model.palmistry.PalmistryScanningRequest
import com.elrino.core.data.model.palmistry.RequestPalmistryType
import com.elrino.core.data.network.service.PalmistryApiService
import com.elrino.core.data.network.service.TimestampService
import com.elrino.core.exception.CounterExpiredException
import com.elrino.core.exception.DsException
import com.elrino.core.exception.NoInternetException
import com.elrino.core.exception.RequestApiErrorException
import com.elrino.core.exception.TimeStampInvalidException
import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteData
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.utils.DateUtils
import com.zenbenix.simplescan.scanpdf.utils.NetworkUtils
import com.yariksoffice.lingver.Lingver

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.koin.core.annotation.Named

import retrofit2.HttpException

import timber.log.Timber

class PalmistryRepositoryImpl(
    private val apiService: PalmistryApiService,
    private val timestampService: TimestampService,
    @Named("IO") private val ioDispatcher: CoroutineDispatcher,
    private val appPreference: AppPreference,
) : PalmistryRepository {
    /**
     * Each palmistryScanning call overwrites this, so cancelPalmistry only reaches the most recent
     * scan.
     */
    private var jobPalmistry: Deferred<Result<PalmistryResponse>>? = null

    /**
     * Falls back to the device clock, for example when the server timestamp call fails.
     */
    private fun Long?.orCurrent() = this ?: System.currentTimeMillis()
    private fun createRequestBody(imageFile: File): RequestBody{
        // The extension is lowercased, so "palm.JPG" becomes "jpg" and maps to image/jpeg; any
        // other extension throws IllegalArgumentException, which palmistryScanning turns into a
        // failed Result without a rollback.
        val extension = imageFile.extension.lowercase()
        val mimeType = when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            else -> throw IllegalArgumentException("Only PNG or JPG files are supported")
        }
        return imageFile.asRequestBody(mimeType.toMediaTypeOrNull())
    }

    private val coroutineScope by lazy {
        // SupervisorJob keeps one failed child, such as a scan, from cancelling the scope and the
        // shared counter flow.
        CoroutineScope(SupervisorJob() + ioDispatcher)
    }

    private val palmistryCounterFlow: StateFlow<PalmistryCounter?> by lazy {
        // The remote maximum is read once through flowOf, so only changes to the stored count are
        // re-emitted. Lazily starts sharing on the first collector and keeps it running in this
        // scope.
        combine(
            appPreference.getNumberGenPalmistry(),
            flowOf(remoteAds.numberGenPalmistry)
        ) { genNumber, maxNumber ->
            PalmistryCounter(genNumber, maxNumber.toInt())
        }.stateIn(
            scope = coroutineScope,
            started = SharingStarted.Lazily,
            initialValue = null
        )
    }

    private fun getFlowPalmistryCounter(): StateFlow<PalmistryCounter?> = palmistryCounterFlow

    override fun cancelPalmistry() {
        coroutineScope.launch {
            runCatching {
                // takeIf skips a job that has already completed or been cancelled.
                jobPalmistry?.takeIf { it.isActive }?.cancel()
            }
        }
    }

    override fun getCountGenerateInDay() = getFlowPalmistryCounter()

    override suspend fun getTimeStampFromServer(): Result<Long> {
        return runCatching {
            // With server timestamps turned off, the device time is used; otherwise a missing
            // timestamp throws TimeStampInvalidException, which runCatching returns as a failure.
            if (!remoteData.getEnableTimeStampInServer()) {
                System.currentTimeMillis()
            } else timestampService.getTimeStamp().data?.timestamp ?: throw TimeStampInvalidException
        }
    }

    override suspend fun palmistryScanning(imageFile: File,palmistryType: RequestPalmistryType): Result<PalmistryResponse> {
        // remembers whether the counter was increased so it can be rolled back on failure
        val isCountedGenNumberCurrent = AtomicBoolean(false)
        // The work runs in the repository scope rather than the caller's, so cancelling the caller
        // only stops the waiting; cancelPalmistry is what stops the job.
        val job = coroutineScope.async {
            runCatching {
                //check counter
                val palmistryCounter = getFlowPalmistryCounter().first { it != null }
                // The first emitted counter is awaited (stateIn starts with null), so the limit
                // check runs on a real value.
                if (palmistryCounter != null) {
                    if (!palmistryCounter.enable) {
                        throw CounterExpiredException
                    }
                }
                //check internet
                if (!NetworkUtils.isOnline()) {
                    throw NoInternetException
                }
                //increase counter
                if (isCountedGenNumberCurrent.compareAndSet(false, true)) {
                    appPreference.increaseNumberGenPalmistry()
                }
                //get the pre-signed upload link from server
                val responsePreUrl = apiService.getPreSignedLink()
                if (!responsePreUrl.isSuccessful) throw RequestApiErrorException
                // The same entry supplies the upload URL and the path that is later sent in the
                // scan request.
                val preSignedEntry = responsePreUrl.body()?.data ?: throw RequestApiErrorException

                //upload file to the resource server
                val resUploadFile = apiService.putImageToServer(
                    preSignedEntry.url,
                    createRequestBody(imageFile)
                )
                if (!resUploadFile.isSuccessful) throw RequestApiErrorException
                //request palmistry scanning from server
                val lang = Lingver.getInstance().getLanguage()
                // The scan request refers to the uploaded image by its path, not by the pre-signed
                // URL.
                val result = apiService.palmistryScanning(
                    PalmistryScanningRequest(
                        lang,
                        palmistryType.value,
                        listOf(preSignedEntry.path)
                    )
                ).body()?.data
                //check valid response data
                result ?: throw RequestApiErrorException
            }.onFailure {
                Timber.e(it)
                // Only HttpException and DsException failures undo the count, and only when this
                // call actually raised it.
                if (it is HttpException || it is DsException) {
                    if (isCountedGenNumberCurrent.get()) {
                        appPreference.decreaseNumberGenPalmistry()
                    }
                }
            }
        }
        // Stored after the job has started, so a cancel issued in between does not reach this job.
        jobPalmistry = job
        // If the job was cancelled, await throws CancellationException instead of returning a
        // Result.
        return job.await()
    }

    override fun syncCounter() {
        coroutineScope.launch {
            val timeStampPhone = appPreference.getCurrentTimeStamp().firstOrNull()
            // With no stored time, the device time is saved and no reset happens on this run.
            if (timeStampPhone == null) {
                appPreference.setTimeStamp(System.currentTimeMillis())
                return@launch
            }
            // A failed server lookup falls back to the device time.
            val timestampServer = getTimeStampFromServer().getOrNull().orCurrent()
            if (!DateUtils.isMoreThanOneDayApart(timeStampPhone, timestampServer)) {
                return@launch
            }
            // The server time becomes the new reference for the next comparison before the count
            // is reset.
            appPreference.setTimeStamp(timestampServer)
            appPreference.resetNumberGenPalmistry()
        }
    }
}
