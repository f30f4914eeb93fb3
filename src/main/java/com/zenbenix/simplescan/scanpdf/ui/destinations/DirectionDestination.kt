package com.zenbenix.simplescan.scanpdf.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Destination whose navigation arguments are [Unit].
 */
public interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
