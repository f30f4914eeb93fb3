package com.zenbenix.simplescan.scanpdf.data.repo

import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.data.model.ScanSession
import java.io.File
import java.util.UUID
import org.koin.core.annotation.Single

/**
 * Files of camera sessions: each session gets its own folder of captured images, kept in the
 * project cache through [ProjectManagerFileRepository].
 */
@Single
class ScanDocumentRepository(
    private val projectManagerFileRepository: ProjectManagerFileRepository,
) {
    /** A session with a new id and, so far, no files. */
    fun newScanSession(): ScanSession = ScanSession(ProjectId(UUID.randomUUID().toString()))

    /** A new, not yet written image file of the session. */
    suspend fun newCaptureImageFile(sessionId: ProjectId): File =
        projectManagerFileRepository.newCaptureImageFile(sessionId)

    /** Removes every file of the session. */
    suspend fun deleteScanSession(sessionId: ProjectId) {
        projectManagerFileRepository.deleteScanFromProjectId(sessionId)
    }
}
