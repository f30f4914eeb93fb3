package subscription

import android.content.Context

/** Subscribe helper of the legacy View screens: helps the legacy screens. */
object SubscribeHelper {

}
