package loader

/** The application's ad loader under its other name: see [y2.AdsLoader]. */
typealias AdsLoader = y2.AdsLoader
