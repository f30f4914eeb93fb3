package com.zenbenix.simplescan.scanpdf.activity.main.menu

/** One entry of the home's left menu: its id (what a click does), icon and title. */
class MenuItem(val id: Int, val icon: Int, val title: String)
