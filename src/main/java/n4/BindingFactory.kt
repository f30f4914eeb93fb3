package n4

import android.app.Activity

/** Binding factory of the legacy View screens: helps the legacy screens. */
object BindingFactory {
    /** Whether the consent screen shows its first position: the "IS_POSITION_1" extra it was started with. */
    fun inflate(activity: Activity): Lazy<Boolean> = lazy { activity.intent.getBooleanExtra("IS_POSITION_1", false) }
}
