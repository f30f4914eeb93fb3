package widget

/** A signature to place on a page of the process screen. */
class SignWidget
