package config

/** The ad unit ids under their other name: see [z3.AdIdRepository]. */
typealias AdIdRepository = z3.AdIdRepository
