/*
 * Static file and storage helpers. They delete a directory tree recursively, collect MediaStore
 * paths that contain ".apk", read the free and total byte counts of the data partition, and turn a
 * byte count into a short string with a binary unit. The size constants K to T are shared only as
 * the dividers for formatData, and no function keeps state between calls.
 */
package com.talroza.egcamera

import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import java.io.File
import java.text.DecimalFormat

object FileUtils {
    /**
     * Recurses depth first, so each subdirectory is emptied before its own delete. A non-empty
     * directory cannot be deleted. Failed deletes are ignored.
     */
    fun deleteDirectory(file: File){
        if (file.isDirectory){
            var children: Array<File> = file.listFiles()
            for (child in children){
                if (child.isDirectory){
                    deleteDirectory(child)
                }else{
                    child.delete()
                }
            }
            file.delete()
        }else{
            file.delete()
        }
    }

    val TYPE_IMAGE = "TYPE_IMAGE"
    val TYPE_AUDIO = "TYPE_AUDIO"
    val TYPE_VIDEO = "TYPE_VIDEO"

    private val K = 1024L
    private val M = 1024L * 1024L
    private val G = M * 1024L
    private val T = G * 1024L

    fun listApks(context: Context): List<String> {
        val appPaths = ArrayList<String>()
        val apps = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cur: Cursor? = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"), apps, null, null, null)
                ?: return appPaths
        if (cur!!.count > 0 && cur!!.moveToFirst()) {
            val dataColumn = cur!!.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            do {
                val data: String = cur!!.getString(dataColumn)
                // The match is a plain substring test, so ".apk" anywhere in the path counts, not
                // only at the end.
                if (data.contains(".apk")) {
                    appPaths.add(data)
                }
            } while (cur!!.moveToNext())
        }
        cur!!.close()
        return appPaths
    }


    fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        // Both counts are widened to Long before multiplying, so the product does not overflow Int
        // on large partitions.
        return availableBlocks * blockSize
    }

    fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }

    /**
     * Returns the largest unit whose divider is at most the value. For example, 1536 is below T, G
     * and M but reaches K, which gives 1.5 and "1.5 KB". Values below 1 return "0 KB". Any other
     * value at least matches the final divider 1.
     */
    fun formatData(value: Long): String? {
        val dividers = longArrayOf(T, G, M, K, 1L)
        val units = arrayOf("TB", "GB", "MB", "KB", "B")
        if (value < 1L) {
            return "0 KB"
        }
        var hrSize: String? = null
        for (i in dividers.indices) {
            if (value >= dividers[i]) {
                hrSize = format(value, dividers[i], units[i])
                break
            }
        }
        return hrSize
    }

    private fun format(value: Long, divider: Long, unit: String): String {
        val result = if (divider > 1L) value.toDouble() / divider else value.toDouble()
        // The pattern keeps at most one decimal and groups thousands, so 1023 bytes becomes "1,023
        // B". The separators follow the default locale.
        return DecimalFormat("#,##0.#").format(result) + " " + unit
    }
}
