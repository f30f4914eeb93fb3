/*
 * Empty lambdas for callbacks that take zero, one or two arguments.
 */
package com.zenbenix.simplescan.scanpdf.utils

val NoOp: () -> Unit = {}

val NoOp1: (Any) -> Unit = { _ -> }

val NoOp2: (Any, Any) -> Unit = { _, _ -> }
