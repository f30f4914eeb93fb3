package model

/** One capture category on the first camera screen: its kind, title and whether it needs premium. */
data class CategoryItem(val type: CameraResultType, val title: String, val isPro: Boolean)
