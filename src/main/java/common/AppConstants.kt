package common

/** AppConstants of the View-era screens. */
object AppConstants {
    /** Whether app test is on. */
    var appTest: Boolean = false
}
