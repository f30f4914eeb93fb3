package wb

/**
 * An obfuscated file handle of a connected storage, carried as is by FileConnect.
 */
class a_2
