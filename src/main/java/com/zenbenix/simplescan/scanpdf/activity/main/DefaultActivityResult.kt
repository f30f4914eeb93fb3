/*
 * Declares a subclass of ActivityBase that adds no members or overrides of its own.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import g.ActivityBase

class DefaultActivityResult : ActivityBase()
