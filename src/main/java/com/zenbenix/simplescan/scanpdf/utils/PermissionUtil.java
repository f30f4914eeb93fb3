/*
 * Answers the external storage manager check with a constant false.
 */
package com.zenbenix.simplescan.scanpdf.utils;

public class PermissionUtil {

    public static boolean isExternalStorageManager() {
        return false;
    }
}
