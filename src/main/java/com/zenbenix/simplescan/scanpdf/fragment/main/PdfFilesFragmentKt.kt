/*
 * Declares file-private argument keys and a log tag named for PdfFilesFragment.
 */
@file:JvmName("PdfFilesFragmentKt")

package com.zenbenix.simplescan.scanpdf.fragment.main

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

private const val TAG = "PdfFilesFragment"
