/*
 * Lets enums expose the exact string that a remote config parameter uses.
 */
package com.core.remoteconfig.params

interface RemoteEnumString {
    val remoteValue: String
}
