package com.elrino.core.data.source.local.database

/**
 * [SelectLastPageOrder]
 * data class holding the result of the select last page order query;
 * field [max] holds the order value, or null if there is none
 */
data class SelectLastPageOrder(
    val max: Int?
)
