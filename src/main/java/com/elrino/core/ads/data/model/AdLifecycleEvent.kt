package com.elrino.core.ads.data.model

/** Lifecycle events of a loaded ad, as reported by its ad listener. */
enum class AdLifecycleEvent {
    ON_AD_LOADED,
    ON_AD_FAILED_TO_LOAD,
    ON_AD_IMPRESSION,
    ON_AD_CLICKED,
    ON_AD_OPENED,
    ON_AD_CLOSED,
    ON_AD_SWIPE_GESTURE_CLICKED,
}
