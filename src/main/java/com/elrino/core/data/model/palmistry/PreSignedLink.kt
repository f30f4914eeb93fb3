package com.elrino.core.data.model.palmistry

/**
 * Where to upload an image ([url]) and the path the server then knows it by.
 */
data class PreSignedLink(val url: String, val path: String)
