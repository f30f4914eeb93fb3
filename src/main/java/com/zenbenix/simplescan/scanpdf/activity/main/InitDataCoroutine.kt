/*
 * Starts both MainV1Activity collectors in the given scope, first the storage permission one and
 * then the external storage deny count one.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import kotlinx.coroutines.CoroutineScope

fun initDataCoroutine(activity: MainV1Activity, scope: CoroutineScope) {
    MainV1Activity.collectStoragePermissionGrantedFor(activity, scope)
    MainV1Activity.collectExternalStorageDenyCountFor(activity, scope)
}
