package com.zenbenix.simplescan.scanpdf

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * Lets the main thread run frame by frame (16 ms each) until condition holds. The screen's clock
 * runs slower than the real one, so work on other threads (database, preferences) keeps up.
 * Tests pause the Choreographer first (ShadowChoreographer.setPaused(true)): frames then come only
 * as the clock moves, so the screens' endless animations let them settle.
 */
fun awaitUntil(seen: () -> Any? = { null }, condition: () -> Boolean) {
    repeat(600) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met; seen: ${seen()}")
}

/**
 * The Compose roots under this view, measured and laid out first: Compose lays out changed content
 * while drawing, and Robolectric does not draw, so a screen could otherwise stay unplaced.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun View.composeRoots(): List<RootForTest> = rootsUnder().onEach { it.measureAndLayoutForTest() }

private fun View.rootsUnder(): List<RootForTest> = when {
    this is RootForTest -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rootsUnder() }
    else -> emptyList()
}

/** The texts and content descriptions on screen. */
fun View.texts(): List<String> = composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.texts() }

fun SemanticsNode.texts(): List<String> = ownTexts() + children.flatMap { it.texts() }

private fun SemanticsNode.ownTexts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Clicks the nearest clickable node holding this text or content description, as a tap would. */
fun View.clickOn(text: String) {
    val action = controlWith(text).config[SemanticsActions.OnClick].action ?: throw AssertionError("\"$text\" is not clickable")
    action()
}

/** The nearest clickable node holding this text or content description. */
fun View.controlWith(text: String): SemanticsNode {
    val node = composeRoots().firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find(text) }
        ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
    return generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        ?: throw AssertionError("\"$text\" is not clickable")
}

private fun SemanticsNode.find(text: String): SemanticsNode? =
    if (text in ownTexts()) this else children.firstNotNullOfOrNull { it.find(text) }

/**
 * Compose keeps some state for the whole JVM while each test starts a new application: the first
 * default of Koin's composition locals (each test's application starts a new Koin), and the main
 * dispatcher's "frame already requested" mark, whose frame callback went with the last test's
 * Choreographer. Call this before building an activity, so the code outside KoinAndroidContext
 * (rememberDsAppState) resolves from the running Koin and the screen gets frames again.
 */
@OptIn(KoinInternalApi::class)
fun useRunningKoinInCompose() {
    val koin = GlobalContext.get()
    listOf(LocalKoinApplication to koin, LocalKoinScope to koin.scopeRegistry.rootScope).forEach { (local, value) ->
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazyOf(value))
    }
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch").forEach {
        AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}

/** The texts shown on screen under this view (at least partly); fails when two of them overlap. */
fun View.textsApart(): List<String> {
    val shown = allViews.filterIsInstance<TextView>().filter { it.text.isNotBlank() && it.isShown }
        .map { it to Rect() }.filter { (text, place) -> text.getGlobalVisibleRect(place) }.toList()
    shown.forEachIndexed { i, (text, place) ->
        shown.drop(i + 1).forEach { (other, otherPlace) ->
            assertFalse("\"${text.text}\" $place overlaps \"${other.text}\" $otherPlace", Rect.intersects(place, otherPlace))
        }
    }
    return shown.map { it.first.text.toString() }
}

/** The texts of the visible views under this one. */
fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

fun assertShows(texts: List<String>, vararg expected: String) =
    assertTrue("$texts lacks ${expected.toList()}", texts.containsAll(expected.toList()))
