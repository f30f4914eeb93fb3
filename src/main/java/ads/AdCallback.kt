package ads

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class AdCallback {
    open fun onAdLoaded() {}
}
