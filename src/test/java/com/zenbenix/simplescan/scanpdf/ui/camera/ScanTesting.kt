package com.zenbenix.simplescan.scanpdf.ui.camera

import android.Manifest
import android.view.View
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The system property naming the image file the camera stand-in shows. */
const val CAMERA_IMAGE = "camera.standin.image"

/** CameraX keeps its provider in a static: an earlier test's, on that test's app and threads, is shut down first. */
fun shutDownEarlierCameras() {
    val shutdown = ProcessCameraProvider.shutdown()
    awaitUntil { shutdown.isDone }
}

/** Waits until the camera stand-in is open. */
fun awaitCameraOpen() {
    val cameras = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication())
    awaitUntil {
        cameras.isDone && cameras.get().availableCameraInfos.any { it.cameraState.value?.type == CameraState.Type.OPEN }
    }
}

/** The started app's Home, then the scan screen from its scan button; returns once the camera is open. */
fun startedScan(): MainActivity {
    runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    ShadowChoreographer.setPaused(true)
    useRunningKoinInCompose()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.window.decorView
    awaitUntil({ root.texts() }) { "All documents" in root.texts() }
    root.nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.texts().isEmpty() }
        .click() // scan
    awaitUntil({ root.texts() }) { "Import" in root.texts() }
    awaitCameraOpen()
    return activity
}

fun View.nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

fun SemanticsNode.isClickable() = config.getOrNull(SemanticsActions.OnClick) != null

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!()
}

/** The shutter: the clickable without text nearest the bottom middle. */
fun View.clickShutter() =
    nodes().filter { it.isClickable() && it.texts().isEmpty() }
        .maxBy { it.boundsInRoot.bottom - abs(it.boundsInRoot.center.x - width / 2f) }
        .click()
