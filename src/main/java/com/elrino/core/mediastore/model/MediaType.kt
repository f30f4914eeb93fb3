/*
 * Lists the two kinds of media a Media item can be: image or video.
 */
package com.elrino.core.mediastore.model

enum class MediaType {
    IMAGE, VIDEO
}
