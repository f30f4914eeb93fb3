package adsmodel

/** The ad load error under its other name: see [admodel.AdLoadError]. */
typealias AdLoadError = admodel.AdLoadError
