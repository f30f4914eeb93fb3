package utils

/** Texts for subscription periods. */
object PriceFormatter {
    /** [months] as "1 month" or "N months"; empty when unknown. */
    fun formatDuration(months: Int?): String = when (months) {
        null -> ""
        1 -> "1 month"
        else -> "$months months"
    }
}
