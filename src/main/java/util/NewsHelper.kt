package util

import android.content.Context

/** Keeps the address of the news file named by the remote config. */
object NewsHelper {
    private const val FILE = "news"
    private const val KEY_URL = "file_news"

    fun saveFileNews(context: Context, url: String?) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_URL, url).apply()
    }

    fun getFileNews(context: Context): String? =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_URL, null)
}
