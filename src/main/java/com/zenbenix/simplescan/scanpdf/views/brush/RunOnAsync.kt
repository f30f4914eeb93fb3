/*
 * Runs the given lambda once on an AsyncTask background thread, starting as soon as the object is
 * constructed.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

import android.os.AsyncTask

class RunOnAsync(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {
    init {
        execute()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
