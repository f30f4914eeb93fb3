package listener

/** The camera result receiver under its other name: see [te.CameraResultCallback]. */
typealias CameraResultCallback = te.CameraResultCallback
