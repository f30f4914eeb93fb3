package model

/** The text read from one page of a PDF, with the page number counted from 1. */
data class PageText(val text: String, val page: Int)
