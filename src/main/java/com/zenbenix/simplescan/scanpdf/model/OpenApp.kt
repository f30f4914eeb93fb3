/*
 * Mutable pair of an Int date and an open count; equality is by identity, not by value.
 */
package com.zenbenix.simplescan.scanpdf.model

class OpenApp(var date: Int, var countOpen: Int) {
    override fun toString(): String {
        return "OpenApp(date=$date, countOpen=$countOpen)"
    }
}
