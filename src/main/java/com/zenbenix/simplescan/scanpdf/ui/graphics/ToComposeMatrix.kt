package com.zenbenix.simplescan.scanpdf.ui.graphics

import android.graphics.Matrix
import androidx.compose.ui.graphics.Matrix as ComposeMatrix

fun Matrix.toComposeMatrix(): ComposeMatrix {
    val values = FloatArray(9)
    this.getValues(values)
    
    // Starts from identity; the 3x3 values are copied row by row into its top-left part
    val composeMatrix = ComposeMatrix()
    
    for (i in 0..2) {
        for (j in 0..2) {
            // Row i, column j maps to index i*4+j, e.g. element 5 (row 1, column 2) goes to index
            // 6.
            composeMatrix.values[i * 4 + j] = values[i * 3 + j]
        }
    }

    return composeMatrix
}
