/*
 * File helpers that delete a file or a whole directory tree depth-first, and move a file or
 * directory under the app cache folder, named after the given name.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException

object FileUtils {
    fun deleteDirectory(file: File) {
        if (file.isDirectory) {
            file.listFiles()
                .forEach {
                    if (it.isDirectory) {
                        deleteDirectory(it)
                    } else {
                        it.delete()
                    }
                }
            // Children are removed first because a directory can only be deleted once empty;
            // delete results are ignored.
            file.delete()
        } else {
            file.delete()
        }
    }

    fun reName(context: Context, newName: String, file0: File): File {
        // A directory moves to Document/newName; a plain file moves to
        // Document/newName/newName.pdf, e.g. the name a gives a/a.pdf.
        val destFile = if (file0.isDirectory) {
            File(
                context.cacheDir,
                ("/DocumentsScanner/Document//" + newName)

            )

        } else {
            File(
                context.cacheDir,
                ("/DocumentsScanner/Document//" + newName + "/" + newName + ".pdf")

            )

        }

        try {
            // renameTo reports failure by returning false; the original file is returned then.
            destFile.parentFile?.mkdirs()
            val result = file0.renameTo((destFile))
            Log.e("RenameFile", destFile.absolutePath + " stt: " + result)
            if (!result) return file0

        } catch (e: IOException) {
            e.printStackTrace()
            return file0
        }

        return destFile

    }
}
