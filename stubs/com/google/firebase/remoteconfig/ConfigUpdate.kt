// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate. This is a stand-in: the keys a
// real-time update changed.
package com.google.firebase.remoteconfig

/** Stand-in real-time config update. */
class ConfigUpdate(val updatedKeys: Set<String>)
