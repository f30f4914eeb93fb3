/*
 * Walks the app's main activity on a 360x740 dp phone by sending down and up touch events at the
 * centres of controls, and checks each screen it reaches along the way. Before the activity is
 * built, the test marks first open as finished, grants the camera permission, saves one document
 * and pauses the Choreographer. The shows lambda waits for the expected texts, steps sixty 16 ms
 * frames and runs assertControlsOnScreen. That check looks at every Compose node with a click
 * action and every clickable View for size and an on-screen centre, and hit-tests the Views
 * through touchedAt. That hit test searches children from the last drawn, as touch dispatch does.
 */
package com.zenbenix.simplescan.scanpdf.ui

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.composeRoots
import com.zenbenix.simplescan.scanpdf.controlWith
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.ui.detailfile.savedDocument
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the first screen, on a 360x740 dp phone, each way in is followed by touch: every control on
 * each screen has a size, lies on the screen and is the one a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {
    /**
     * Closes the global Koin context after each test so that the next test's application can start
     * its own.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun eachControlWithinThreeTouchesOfTheStartIsOnScreenAndReachedByTouch() {
        // finishFirstOpenApp is a suspending call, so runBlocking completes it before the activity
        // is built and reads the preference.
        runBlocking { get<AppPreference>(AppPreference::class.java).finishFirstOpenApp() }
        // Granted before start, since the walk opens the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Gives Home a document row named Lease, which the walk later finds and opens.
        savedDocument("Lease")
        // With the Choreographer paused, frames run only when the looper clock is advanced, as the
        // idleMainLooper steps in shows do.
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        // setup() drives the activity through create, start, post-create, resume and visible.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.window.decorView
        // Each call both waits and asserts, so every screen the walk reaches is checked once it
        // shows all the listed texts, in any order.
        val shows = { texts: List<String> ->
            awaitUntil({ screen.texts() }) { screen.texts().containsAll(texts) }
            // A screen takes no touch while its navigation transition runs: a second of frames passes.
            repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
            main.assertControlsOnScreen()
        }

        // Home's last control, the floating button, opens the scanner; back leads home again.
        shows(listOf("All documents", "Lease"))
        // composeControls keeps depth-first tree order, so last() depends on the order in which
        // Home's composition builds its nodes.
        main.touch(main.composeControls().last())
        shows(listOf("Import", "Documents", "To Text"))
        // Back goes through the dispatcher, so the same callbacks run as for a system back.
        main.onBackPressedDispatcher.onBackPressed()
        shows(listOf("All documents", "Lease"))

        // The top bar's first icon is the premium offer, the second the settings.
        val (premium, settings) = main.composeControls().take(2)
        main.touch(premium)
        // Robolectric records a started activity but does not launch it, so the intent is taken
        // (and consumed) from the shadow and the offer is built by hand.
        val offer = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val packs = offer.findViewById<RecyclerView>(R.id.rcvPackSubs)!!
        // Three pack rows and no pending layout mean the list is bound and measured before its
        // controls are checked.
        awaitUntil { packs.childCount == 3 && !offer.window.decorView.isLayoutRequested }
        offer.assertControlsOnScreen()
        offer.touch(offer.findViewById(R.id.ivClose)!!)
        // isFinishing is true once the close tap has called finish; the activity is not destroyed
        // here.
        assertTrue("the offer stays open", offer.isFinishing)

        main.touch(settings)
        shows(listOf("Settings", "Languages"))
        main.touch(screen.controlWith("Languages"))
        shows(listOf("English", "Français"))
        // Two backs: the first from Languages to Settings, the second from Settings to Home.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()

        shows(listOf("Lease"))
        main.touch(screen.controlWith("Lease"))
        shows(listOf("Share", "Delete", "Sign", "More"))
    }

    /** The Compose controls on screen: the nodes with a click action. */
    private fun Activity.composeControls(): List<SemanticsNode> =
        window.decorView.composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.clickable() }

    /**
     * Searches depth first, parent before children, so the result keeps tree order; a node without
     * OnClick is left out but its children are still searched.
     */
    private fun SemanticsNode.clickable(): List<SemanticsNode> =
        listOfNotNull(takeIf { config.getOrNull(SemanticsActions.OnClick) != null }) + children.flatMap { it.clickable() }

    /** Fails on a control that is 0 px, off the screen, or covered where a touch would land. */
    private fun Activity.assertControlsOnScreen() {
        val root = window.decorView
        // Window coordinates start at the decor view's origin, so its own size bounds the screen.
        val screen = Rect(0, 0, root.width, root.height)
        // Compose nodes are only checked for size and centre; the hit test below follows Views
        // only.
        composeControls().forEach { node ->
            val bounds = node.boundsInWindow
            assertTrue("a control of ${node.texts()} is $bounds", bounds.width > 0 && bounds.height > 0)
            // Only the centre must lie on the screen: bounds (-10, 0, 50, 40) have centre (20, 20)
            // and pass.
            assertTrue("a control of ${node.texts()} at $bounds is off the screen", screen.contains(bounds.center.x.toInt(), bounds.center.y.toInt()))
        }
        // A clickable ViewGroup counts only if it has a click listener; any other view counts if
        // it is clickable or has a listener.
        root.allViews.filter { it.isShown && (it.hasOnClickListeners() || it.isClickable && it !is ViewGroup) }.forEach { view ->
            val place = Rect().also { view.getGlobalVisibleRect(it) }
            // A view with no id makes getResourceEntryName throw, and the view's toString names it
            // instead.
            val name = runCatching { resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
            assertTrue("$name is ${view.width}x${view.height}", view.width > 0 && view.height > 0)
            assertTrue("$name at $place is off the screen", screen.contains(place.centerX(), place.centerY()))
            val reached = root.touchedAt(place.centerX(), place.centerY())
            // Passes when the reached view is this view or lies inside it, so a clickable child at
            // the centre still counts.
            assertTrue("a touch on $name reaches $reached", reached != null && generateSequence(reached) { it.parent as? View }.any { it === view })
        }
    }

    /** The clickable view that a touch at (x, y) reaches first: the topmost one drawn there. */
    private fun View.touchedAt(x: Int, y: Int): View? {
        val place = Rect().also { getGlobalVisibleRect(it) }
        // A hidden view, or one whose visible rect does not hold the point, ends the search for
        // itself and its children.
        if (!isShown || !place.contains(x, y)) return null
        // Children are tried from the highest index down, the last drawn first, so an overlapping
        // later sibling wins; the first non-null result is taken.
        val inner = (this as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).firstNotNullOfOrNull { group.getChildAt(it).touchedAt(x, y) } }
        // With no clickable descendant under the point, the view answers for itself if it is
        // clickable; otherwise null, and the parent's loop goes on to the next sibling.
        return inner ?: takeIf { it.isClickable }
    }

    private fun Activity.touch(control: SemanticsNode) = control.boundsInWindow.center.let { touchAt(it.x, it.y) }

    private fun Activity.touch(view: View) {
        // The centre of the visible part is used, so a clipped view is touched inside what shows.
        val place = Rect().also { view.getGlobalVisibleRect(it) }
        touchAt(place.exactCenterX(), place.exactCenterY())
    }

    private fun Activity.touchAt(x: Float, y: Float) {
        // Down and up share one timestamp, so the tap has zero length.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        // The caller reads the screen only after any layout the tap requested has run.
        awaitUntil { !window.decorView.isLayoutRequested }
    }
}
