/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zenbenix.simplescan.scanpdf;

public class DataBindingInfo {
}
