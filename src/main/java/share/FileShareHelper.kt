package share

import android.content.Context

/** File share helper of the legacy View screens: helps the legacy screens. */
object FileShareHelper {

}
