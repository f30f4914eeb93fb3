package com.elrino.core.data.model.enhance

/**
 * How an enhanced photo is saved for the user (the options the download screen offers).
 */
enum class DownloadOption
