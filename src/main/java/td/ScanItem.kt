package td

/** One scan mode offered on the camera screen: its type, title and whether it needs premium. */
data class ScanItem(val type: ScanType, val title: String, val isPro: Boolean)
