package com.zenbenix.simplescan.scanpdf.adapter

import adapters.LanguageListAdapter

/** List of language names with [selected] marked; a tap reports the tapped position. */
class LanguageAdapter(
    private val names: List<String>,
    private val listener: OnChangeLanguageListener,
    private var selected: String
) : LanguageListAdapter() {

    /** Hears the position of the language the user picked. */
    interface OnChangeLanguageListener {
        fun onChangeLanguage(position: Int)
    }

    override fun rowCount(): Int = names.size
    override fun rowTitle(position: Int): String = names[position]
    override fun isRowChosen(position: Int): Boolean = names[position] == selected

    override fun onRowTapped(position: Int) {
        selected = names[position]
        notifyDataSetChanged()
        listener.onChangeLanguage(position)
    }
}
