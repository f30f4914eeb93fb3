package ue

/** The camera result kind under its other name: see [model.CameraResultType]. */
typealias CameraResultType = model.CameraResultType
