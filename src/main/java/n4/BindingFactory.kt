package n4

import android.content.Context

/** Binding factory of the legacy View screens: helps the legacy screens. */
object BindingFactory {

}
