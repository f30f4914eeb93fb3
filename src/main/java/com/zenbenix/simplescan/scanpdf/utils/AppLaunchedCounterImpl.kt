package com.zenbenix.simplescan.scanpdf.utils

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import arrow.atomic.AtomicBoolean
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * An observer designed to track and handle how many times the app has been launched by the user.
 * It increments the open count each time the app is launched manually by the user (i.e., via the launcher),
 * and tracks the count across app restarts using a persistent data store. The app launch handler is invoked
 * with the current open count on each app launch, allowing for further custom actions.
 *
 * This observer implements lifecycle callbacks and manages its state by utilizing Android's saved state
 * management and lifecycle events.
 *
 * @property appDataStore A [DataStore] instance used to persist the app launch count across app sessions.
 * @property onAppLaunched A suspending function that handles the logic for each app launch.
 *                         It will be invoked with the current open count after the app is launched.
 * @property isOpenAppFromLauncher A lambda function that returns `true` if the app was opened via the launcher.
 */
internal class AppLaunchedCounterImpl(
    activity: ComponentActivity,
    appDataStore: DataStore<Preferences>,
    onAppLaunched: suspend (Int) -> Unit,
    private val isOpenAppFromLauncher: () -> Boolean,
) : DefaultLifecycleObserver,
    AppLaunchedCounter {

    // Accesses the savedStateRegistry from the provided ComponentActivity.
    private val savedStateRegistry = activity.savedStateRegistry

    /**
     * A [Flow] that emits the current count of how many times the app has been launched.
     * The value is read from the datastore and defaults to 0 if no value is found.
     */
    override val appOpenCountFlow: Flow<Int> = appDataStore.data.map { it[appLaunchCount] ?: 0 }

    /**
     * A suspending function that updates the app launch count in the datastore.
     * It writes the provided count to the persistent storage, ensuring it is saved across app sessions.
     *
     * @param count The new app launch count to store.
     */
    private val updateAppOpenCount: suspend (Int) -> Unit = { count ->
        appDataStore.edit {
            // This overwrites the value with the given count instead of adding to it. The caller
            // computes the increment from an earlier read.
            it[appLaunchCount] = count
        }
    }

    /** Flag to track whether the app launch handler has already been invoked. */
    private val appLaunchedInvoked = AtomicBoolean(false)

    /**
     * A suspending function that is called when the app is launched.
     * It will invoke the [onAppLaunched] callback with the current open count, ensuring it is called only once.
     * If the app is launched after a process death, a log message indicates that the app has re-entered.
     */
    private val appLaunchedHandler: suspend (Int) -> Unit = { openCount ->
        if (appLaunchedInvoked.get()) {
            // The flag is true only when it was restored from saved state. onCreate does not
            // increment the count in that case.
            Timber.d("App re-enter from process's death")
        } else {
            Timber.d("App launched $openCount times")
            onAppLaunched(openCount)
            // This is set only after onAppLaunched returns. If the callback throws or is
            // cancelled, the flag stays false and a later launcher onCreate invokes it again.
            appLaunchedInvoked.set(true)
        }
    }

    /**
     * Initializes the observer by registering the saved state and lifecycle observer.
     */
    init {
        // Registers a provider to save and restore the observer's state.
        activity.savedStateRegistry.registerSavedStateProvider(KEY_SAVED_STATE) {
            // The flag is snapshotted when state is saved, so onCreate can restore it before
            // checking isOpenAppFromLauncher.
            bundleOf(KEY_APP_LAUNCHED_INVOKED to appLaunchedInvoked.get())
        }
        // Adds this observer to the activity's lifecycle, enabling lifecycle callback handling.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Lifecycle callback that is called when the activity is created.
     * It restores the saved state (if any), then checks if the app was opened via the launcher.
     * If the app was launched from the launcher, the app launch counter is incremented, and
     * the appLaunchedHandler is invoked with the current launch count.
     *
     * @param owner The lifecycle owner that triggers the call to onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Retrieves the saved state (if available) and restores the `appLaunchedInvoked` flag.
        savedStateRegistry.consumeRestoredStateForKey(KEY_SAVED_STATE)?.let { savedState ->
            appLaunchedInvoked.set(savedState.getBoolean(KEY_APP_LAUNCHED_INVOKED))
        }

        // Checks if the app was opened from the launcher.
        if (isOpenAppFromLauncher() && !appLaunchedInvoked.get()) {
            // Reading the count and running the handler are tied to the owner's lifecycle, so
            // destroying the activity cancels them.
            owner.lifecycleScope.launch {
                // Retrieves the current app open count.
                val openCount = appOpenCountFlow.first()
                // The try/finally stores the incremented count even if the handler throws or is
                // cancelled. Any exception still propagates after the write.
                try {
                    // Calls the appLaunchedHandler with the incremented open count.
                    appLaunchedHandler(openCount + 1)
                } finally {
                    // Ensures that the updated count is saved regardless of any errors.
                    withContext(NonCancellable) {
                        // NonCancellable lets this write finish even when the lifecycleScope is
                        // cancelled on destroy. A stored 4 becomes 5, and a missing key counts as
                        // 0, so the first launch stores 1.
                        updateAppOpenCount(openCount + 1)
                    }
                }
            }
        }
    }

    /**
     * Renaming appLaunchCount makes existing stored counts read as 0. Renaming the saved-state
     * keys drops the restored flag on the next recreation.
     */
    companion object {
        // Key for saving the state of the app launched flag.
        private const val KEY_APP_LAUNCHED_INVOKED = "key_app_launched_invoked"
        // Key for saving the state using the SavedStateRegistry.
        private const val KEY_SAVED_STATE = "AppLaunchedCounter"
        // The key used to store the app launch count in the DataStore.
        private val appLaunchCount = intPreferencesKey("app_launch_count")
    }
}
