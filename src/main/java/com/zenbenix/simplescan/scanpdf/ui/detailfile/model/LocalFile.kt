package com.zenbenix.simplescan.scanpdf.ui.detailfile.model
