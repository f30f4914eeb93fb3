/*
 * Mutable pair of an Int date and a usage time; equality is by identity, not by value.
 */
package com.zenbenix.simplescan.scanpdf.model

class TimeUsingApp(var date: Int, var timeUsing: Int) {
    override fun toString(): String {
        return "TimeUsingApp(date=$date, timeUsing=$timeUsing)"
    }
}
