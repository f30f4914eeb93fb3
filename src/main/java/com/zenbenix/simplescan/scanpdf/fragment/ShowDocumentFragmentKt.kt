/*
 * Declares file-private argument keys; the first equals the "param1" bundle key that
 * ShowDocumentFragment uses.
 */
@file:JvmName("ShowDocumentFragmentKt")

package com.zenbenix.simplescan.scanpdf.fragment

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
