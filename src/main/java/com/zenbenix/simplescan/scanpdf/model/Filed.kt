/*
 * Declares an empty class with no members or state.
 */
package com.zenbenix.simplescan.scanpdf.model

class Filed
