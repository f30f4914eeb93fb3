/*
 * Returns the shared PrefsStore instance each time it is invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import i3.PrefsStore

class PrefsHolder : Function0<PrefsStore> {
    override fun invoke(): PrefsStore {
        return PrefsStore.getInstance()
    }
}
