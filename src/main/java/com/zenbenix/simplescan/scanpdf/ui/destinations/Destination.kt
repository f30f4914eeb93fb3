package com.zenbenix.simplescan.scanpdf.ui.destinations

/**
 * Any destination of this app, whatever its navigation arguments type.
 */
public typealias Destination = TypedDestination<*>
