/*
 * Holds a NavGraphBuilder together with a NavGraphSpec named parent, with data-class equality and
 * copy.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.navigation.NavGraphBuilder
import com.ramcosta.composedestinations.spec.NavGraphSpec

data class NestedNavGraphBuilder(
    val navGraphBuilder: NavGraphBuilder,
    val parent: NavGraphSpec
)
