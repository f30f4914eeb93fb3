package com.elrino.firstopen.template1.model

/** A language offered on the first-open language screen: its flag, shown name and code. */
data class FOLanguageModel(
    val flag: Int,
    val name: String,
    val code: String,
)
