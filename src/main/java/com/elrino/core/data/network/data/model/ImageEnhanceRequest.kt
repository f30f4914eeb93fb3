package com.elrino.core.data.network.data.model

import java.io.File

/**
 * The image to send for enhancement.
 */
data class ImageEnhanceRequest(val file: File)
