package model

/** An ID photo format: what it is for, its size and the background colour it needs. */
data class PhotoSpec(val name: String, val size: String, val background: String)
