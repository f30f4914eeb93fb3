/*
 * Shared enum navigation types, each built from its enum's class, so destinations can take
 * CameraScanType and ScanMode values as arguments.
 */
package com.zenbenix.simplescan.scanpdf.ui.navtype

import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.utils.CameraScanType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

val cameraScanTypeEnumNavType = DestinationsEnumNavType(CameraScanType::class.java)
val scanModeEnumNavType = DestinationsEnumNavType(ScanMode::class.java)
