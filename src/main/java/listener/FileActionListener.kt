package listener

import java.io.File

/** Hears taps and menu actions on a file row. */
interface FileActionListener {
    fun onItemClick(file: File?, position: Int, argument: Int)
    fun onItemAction(position1: Int, position2: File?, argument: Int)
}
