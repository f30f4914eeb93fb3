package com.elrino.core.data.model.palmistry

/**
 * Palm readings made today against the daily allowance.
 */
data class PalmistryCounter(val genNumber: Int, val maxNumber: Int) {
    /** True while another reading is allowed today. */
    val enable: Boolean
        get() = genNumber < maxNumber
}
