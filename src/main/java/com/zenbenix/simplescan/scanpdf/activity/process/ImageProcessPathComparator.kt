package com.zenbenix.simplescan.scanpdf.activity.process

// Orders image paths by the numeric timestamp in their file names
class ImageProcessPathComparator<T> : Comparator<T> {
    /**
     * e.g. "/x/42.png" gives 42; a name that is not digits plus .png makes toLong throw
     * NumberFormatException.
     */
    override fun compare(o1: T, o2: T): Int {
        val timestamp1 = (o1 as String).substring(o1.lastIndexOf("/") + 1)
            .replace(".png", "").toLong()
        val timestamp2 = (o2 as String).substring(o2.lastIndexOf("/") + 1)
            .replace(".png", "").toLong()
        return compareValues(timestamp1, timestamp2)
    }
}
