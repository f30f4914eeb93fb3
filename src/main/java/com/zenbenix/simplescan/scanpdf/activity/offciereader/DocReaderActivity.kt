/*
 * Subclasses ReadAllDocActivity with no overrides, so it behaves identically.
 */
package com.zenbenix.simplescan.scanpdf.activity.offciereader

import com.zenbenix.simplescan.scanpdf.activity.viewfile.ReadAllDocActivity

class DocReaderActivity : ReadAllDocActivity()
