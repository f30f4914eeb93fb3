package com.elrino.core.data.model.enhance

/**
 * Enhancements made today against the daily allowance.
 */
data class EnhanceCounter(val genNumber: Int, val maxNumber: Int)
