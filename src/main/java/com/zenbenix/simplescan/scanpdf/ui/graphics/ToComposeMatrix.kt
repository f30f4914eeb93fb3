package com.zenbenix.simplescan.scanpdf.ui.graphics

import android.graphics.Matrix
import androidx.compose.ui.graphics.Matrix as ComposeMatrix

fun Matrix.toComposeMatrix(): ComposeMatrix {
    val values = FloatArray(9)
    this.getValues(values)
    
    // Starts from identity; the 3x3 values are copied into its x, y and w rows and columns
    val composeMatrix = ComposeMatrix()
    
    for (i in 0..2) {
        for (j in 0..2) {
            // Row i, column j maps to column-major index col*4+row, with 3x3 index 2 becoming 3,
            // e.g. element 5 (row 1, column 2) goes to index 13.
            val row = if (i == 2) 3 else i
            val col = if (j == 2) 3 else j
            composeMatrix.values[col * 4 + row] = values[i * 3 + j]
        }
    }

    return composeMatrix
}
