package com.cyrilix.control

/** Hears how the rate dialog ended: put off, or rated with a feedback text. */
interface CallbackListioner {
    fun onMaybeLaster()

    fun onRating(rating: Float, feedback: String)
}
