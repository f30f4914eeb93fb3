package base

/** Callback of the legacy ad and screen flow; each event is a no-op until overridden. */
abstract class ActivityBase {
}
