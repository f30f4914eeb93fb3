/*
 * Describes a remote file or folder by its metadata, with an optional DriveFile.
 */
package com.zenbenix.simplescan.scanpdf.model

import drivemodel.DriveFile

class FileConnect(
    var id: String,
    var name: String,
    var parents: List<String?>?,
    var createdTime: String,
    var size: String,
    var kind: String,
    var mimeType: String,
    var isFolder: Boolean,
    var file: DriveFile?
) {
    /**
     * The parent and path fields start empty and are set after construction. toString leaves them
     * and the DriveFile out.
     */
    var parentId: String=""
    var parentsPath: String=""
    var parentName: String=""
    var path: String=""
    override fun toString(): String {
        return "FileConnect(id='$id', name='$name', parents=$parents, createdTime='$createdTime', size='$size', kind='$kind', mimeType='$mimeType', isFolder=$isFolder)"
    }

}
