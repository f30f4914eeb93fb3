/*
 * Deletes the image's backing file, returning File.delete's success flag.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.file

internal suspend fun deleteOldSource(oldSource: InternalImage): Boolean {
  return oldSource.file.delete()
}
