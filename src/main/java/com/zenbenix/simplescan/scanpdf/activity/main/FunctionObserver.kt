/*
 * Adapts a one-argument function to a LiveData Observer by passing each changed value to that
 * function.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver : Observer<Any?>, FunctionAdapter {
    constructor(function: Function1<Any?, Unit?>) : super() {
        this.function = function
    }

    val function: Function1<Any?, Unit?>
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*>
        = this.function

    /**
     * Two observers are equal only when the other is both an Observer and a FunctionAdapter and
     * wraps the same function delegate. Separate wrappers around one function therefore match, and
     * hashCode uses that same delegate so equal wrappers also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            if (functionDelegate == other.functionDelegate) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
