/*
 * Wraps a permission string in its own type, inlined at runtime.
 */
package com.elrino.core.mediastore.model

@JvmInline
value class Permission(val permission: String)
