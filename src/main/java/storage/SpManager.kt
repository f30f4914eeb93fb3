package storage

/** The legacy settings store under its other name: see the sharedpreferences SpManager. */
typealias SpManager = com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
