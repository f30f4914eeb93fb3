package countdown

/** Hears each tick of a countdown and its end: the countdown view's [CountDownInterface]. */
typealias CountDownListener = CountDownInterface
