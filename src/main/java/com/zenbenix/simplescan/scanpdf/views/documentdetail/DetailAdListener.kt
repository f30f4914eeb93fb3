/*
 * Subclass of ActivityBase that adds no behavior of its own.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import ads.ActivityBase

internal class DetailAdListener : ActivityBase()
