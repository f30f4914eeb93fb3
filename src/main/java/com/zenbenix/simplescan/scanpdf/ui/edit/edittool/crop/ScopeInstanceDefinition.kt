package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores scope and parameters and returns the held instance cast to T.
 */
internal class ScopeInstanceDefinition<T>(private val instance: Any?) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T {
        return instance as T
    }
}
