package com.elrino.core.scan.util

import com.elrino.core.data.model.Offset
import org.opencv.core.Point

/** The OpenCV point as the app's float offset. */
fun Point.toPoint2F(): Offset = Offset(x.toFloat(), y.toFloat())
