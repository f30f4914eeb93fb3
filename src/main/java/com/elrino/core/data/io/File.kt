/*
 * Copies and moves files on the IO dispatcher, returning IOException failures as Either.Left while
 * rethrowing other errors. moveTo runs copyTo first, then deletes the source, so a failed copy
 * leaves the source untouched. Both compare files by normalized absolute path to treat a file and
 * itself as already done.
 */
package com.elrino.core.data.io

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.raise.either
import arrow.core.right

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Normalization is lexical only, so two different paths that reach one file through a symlink
 * compare unequal.
 */
private fun File.isSameFileAs(other: File) = absoluteFile.normalize() == other.absoluteFile.normalize()

suspend fun File.copyTo(dst: File): Either<IOException, Unit> = try {
    withContext(Dispatchers.IO) {
        // Skipped when dst is this same file; opening the source itself for output
        // would truncate it first.
        if (isSameFileAs(dst)) return@withContext
        if (!dst.exists()) dst.createNewFile()
        FileInputStream(this@copyTo).channel.use { input ->
            FileOutputStream(dst).channel.use { output ->
                // Copy in 1 MiB chunks until end of file or until the coroutine is cancelled
                val buffer = ByteBuffer.allocate(1048576)
                while (input.read(buffer) != -1 && coroutineContext.isActive) {
                    buffer.flip()
                    output.write(buffer)
                    // compact keeps any bytes that write left unsent at the buffer start, ready
                    // for the next read to append after them.
                    buffer.compact()
                }
            }
        }
    }
    Unit.right()
} catch (e: Throwable) {
    // Fatal throwables and coroutine cancellation are rethrown here, and the next line rethrows
    // any other non-IOException, so only IOException becomes Left.
    val error = e.nonFatalOrThrow()
    if (error !is IOException) throw error
    error.left()
}

suspend fun File.moveTo(dst: File): Either<IOException, Unit> = withContext(Dispatchers.IO) {
    either {
        copyTo(dst).bind()
        // For a same-file move the copy was a no-op, and deleting here would remove the only copy.
        if (isSameFileAs(dst)) return@either
        val deleted: Either<IOException, Boolean> = try {
            delete().right()
        } catch (e: Throwable) {
            val error = e.nonFatalOrThrow()
            if (error !is IOException) throw error
            error.left()
        }
        // File.delete reports failure by returning false, so false is turned into a raised
        // IOException.
        if (!deleted.bind()) raise(IOException("Could not delete $absolutePath"))
    }
}
