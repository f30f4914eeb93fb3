package com.zenbenix.simplescan.scanpdf.ui.destinations
