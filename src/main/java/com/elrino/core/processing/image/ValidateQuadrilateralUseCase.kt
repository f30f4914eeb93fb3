package com.elrino.core.processing.image

import com.elrino.core.data.model.Offset

/**
 * Tells whether four corners, in order, outline a usable crop: a convex quadrilateral with an
 * area, whose edges do not cross.
 */
class ValidateQuadrilateralUseCase {
    operator fun invoke(corners: List<Offset>): Boolean {
        if (corners.size != 4) return false
        // For a convex polygon every turn goes the same way, so all cross products share a sign;
        // a crossing (bow-tie) or concave outline mixes signs, a degenerate one gives zero.
        var sign = 0
        for (i in corners.indices) {
            val a = corners[i]
            val b = corners[(i + 1) % 4]
            val c = corners[(i + 2) % 4]
            val cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x)
            val turn = when {
                cross > 0f -> 1
                cross < 0f -> -1
                else -> return false
            }
            if (sign == 0) sign = turn else if (turn != sign) return false
        }
        return true
    }
}
