package com.elrino.core.data.model

/**
 * A list entry paired with whether it is currently selected.
 */
data class ItemSelector<T>(
    val item: T,
    val isSelected: Boolean = false,
)
