/*
 * Two plain constants, LIST and ICON, naming the available file views.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.model

enum class FileViewType {LIST, ICON}
