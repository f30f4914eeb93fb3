package model

/** What to convert from a PDF to text: the file and the pages, counted from 1. */
data class TextOptions(val filePath: String = "", val startPage: Int = 1, val endPage: Int = 1)
