/*
 * Pairs a parent folder id and name, both defaulting to empty strings.
 */
package com.zenbenix.simplescan.scanpdf.model

data class FolderParent(var parentId: String? = "", var parentName: String? = "")
