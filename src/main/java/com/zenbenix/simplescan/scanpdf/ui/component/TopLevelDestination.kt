package com.zenbenix.simplescan.scanpdf.ui.component

import kotlinx.collections.immutable.PersistentList

/**
 * Type for the top level destinations in the application.
 */
@Deprecated("DS-2291, v4.0.0 design removed this")
data class TopLevelDestination(
    val route: String,
    val icon: Int,
    val title: Int,
)

/**
 * The bottom navigation's destinations, Home then Files.
 */
@Deprecated("DS-2291, v4.0.0 design removed this")
fun getTopLevelDestinations(): PersistentList<TopLevelDestination> = TopLevelDestinations
