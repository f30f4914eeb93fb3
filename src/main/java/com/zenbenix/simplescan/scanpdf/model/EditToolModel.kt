/*
 * Immutable description of an edit tool: type, name, icon resource id and VIP flag.
 */
package com.zenbenix.simplescan.scanpdf.model

data class EditToolModel(
    private val toolType: String,
    private val resourceId: Int,
    private val toolName: String,
    private val isVipTool: Boolean
) {
    fun getToolType() = toolType

    fun getToolName() = toolName

    fun getToolResourceIconId() = resourceId

    fun isVipTool() = isVipTool
}
