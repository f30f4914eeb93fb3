package com.zenbenix.simplescan.scanpdf.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * A destination spec whose navigation arguments are of type [T].
 */
public interface TypedDestination<T> : DestinationSpec<T>
