/*
 * Builds a selectable text view inside a scroll view, reads the file off the main thread, then
 * shows its text or a failure or empty message. Reading takes a stream from the path, or else from
 * the uri. readText then chooses how to read by the name's extension. For office files, zipEntries
 * pulls out the wanted XML parts, walk goes through each part keeping a stack of open element
 * names, and paragraphs or spreadsheet turn the callbacks into lines. The name shown in the header
 * is the same one whose extension decides the reading.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ActivityReaderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Reader of the office files and text files opened from other apps (the four office readers are
 * this screen): shows the file's text. Extras: "filePath", "fileUri" (read when the path is not
 * readable) and "fileName". Text files are shown as they are; Word, PowerPoint and Excel files of
 * the Office Open XML kind (.docx, .pptx, .xlsx/.xlsm) by the text of their paragraphs, slides and
 * cells; the older binary kinds (.doc, .ppt, .xls) are not read.
 */
open class ReadAllDocActivity : AppCompatActivity() {
    /**
     * Protected so subclasses can reach the views.
     */
    protected lateinit var binding: ActivityReaderBinding
    private var filePath = ""
    private var fileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        filePath = intent.getStringExtra("filePath") ?: ""
        // IntentCompat reads the uri in the same way on old and new Android versions.
        fileUri = IntentCompat.getParcelableExtra(intent, "fileUri", Uri::class.java)
        // A fileName without an extension makes readText read any file as plain text.
        val name = intent.getStringExtra("fileName") ?: File(filePath).name
        binding.tvNameFile.text = name
        binding.frAds.visibility = View.GONE
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.ivShare.setOnClickListener { shareFile() }

        val textView = TextView(this).apply {
            // 16dp converted to pixels for the screen's density.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            setTextIsSelectable(true)
            setTextColor(0xFF212121.toInt())
        }
        binding.readerContainer.addView(ScrollView(this).apply { addView(textView) })

        // lifecycleScope cancels the read if the screen is destroyed first.
        lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) {
                try {
                    // use closes the stream after reading; a null stream gives null text.
                    openFile()?.use { readText(name, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            when {
                // Null covers a missing stream, the older binary kinds and any exception.
                text == null -> {
                    textView.setText(R.string.legacy_c_reader_failed)
                    Toast.makeText(this@ReadAllDocActivity, R.string.file_not_support, Toast.LENGTH_SHORT).show()
                }
                text.isBlank() -> textView.setText(R.string.legacy_c_reader_empty)
                else -> textView.text = text
            }
        }
    }

    private fun openFile(): InputStream? {
        val file = File(filePath)
        // The path is used when it names a readable file; otherwise the uri is opened, and with
        // neither the result is null.
        if (filePath.isNotEmpty() && file.canRead()) return file.inputStream()
        return fileUri?.let { contentResolver.openInputStream(it) }
    }

    private fun shareFile() {
        val file = File(filePath)
        // A file that exists at the path is shared through the FileProvider with authority
        // "<package>.fileprovider", which the manifest has to declare. Otherwise the given uri is
        // shared, and with neither nothing happens.
        val uri = if (file.exists()) FileProvider.getUriForFile(this, "$packageName.fileprovider", file) else fileUri ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = contentResolver.getType(uri) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the uri without its own storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.text_share)))
    }

    companion object {
        /** The text of the file named [name] read from [input], or null for a kind not read here. */
        fun readText(name: String, input: InputStream): String? =
            when (name.substringAfterLast('.', "").lowercase()) {
                "doc", "ppt", "xls" -> null
                "docx" -> zipEntries(input) { it == "word/document.xml" }.values.joinToString("") { paragraphs(it, "p") }
                "pptx" -> zipEntries(input) { SLIDE.matches(it) }.toSortedMap(compareBy { SLIDE.find(it)!!.groupValues[1].toInt() })
                    .values.joinToString("\n") { paragraphs(it, "p") }
                "xlsx", "xlsm" -> spreadsheet(zipEntries(input) { it == "xl/sharedStrings.xml" || SHEET.matches(it) })
                else -> input.bufferedReader().readText()
            }

        /**
         * Patterns match the full entry name, and their group is the part number. Sorting by that
         * number puts slide10 after slide2, which string order would not.
         */
        private val SLIDE = Regex("ppt/slides/slide(\\d+)\\.xml")
        private val SHEET = Regex("xl/worksheets/sheet(\\d+)\\.xml")

        /** The zero-based column of a cell reference such as "B2", or null when it has no letters. */
        private fun column(ref: String?): Int? =
            ref?.takeWhile { it.isLetter() }?.takeIf { it.isNotEmpty() }
                ?.fold(0) { n, c -> n * 26 + (c.uppercaseChar() - 'A' + 1) }?.minus(1)

        /**
         * Reads the entries one after another and keeps the bytes of the wanted ones, in zip
         * order. A repeated name keeps its last copy, and closing the zip stream also closes
         * input.
         */
        private fun zipEntries(input: InputStream, wanted: (String) -> Boolean): Map<String, ByteArray> {
            val entries = LinkedHashMap<String, ByteArray>()
            ZipInputStream(input).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (wanted(entry.name)) entries[entry.name] = zip.readBytes()
                }
            }
            return entries
        }

        /** Walks the elements of [xml] by their local names. */
        private fun walk(xml: ByteArray, onStart: (String, XmlPullParser) -> Unit = { _, _ -> }, onText: (String, String) -> Unit, onEnd: (String) -> Unit) {
            val parser = Xml.newPullParser()
            // With namespaces on, parser.name is the local name, so w:p and a:p both arrive as
            // "p", and w:t and a:t as "t".
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
            parser.setInput(xml.inputStream(), null)
            // Stack of open element names. Text goes to the innermost one, so only text directly
            // inside a "t" or "v" element is kept by the callers.
            val open = ArrayDeque<String>()
            while (true) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> { open.addLast(parser.name); onStart(parser.name, parser) }
                    // Whitespace between tags also comes as TEXT under its parent element; callers
                    // drop it unless that parent is a text element.
                    XmlPullParser.TEXT -> open.lastOrNull()?.let { onText(it, parser.text) }
                    XmlPullParser.END_TAG -> { open.removeLastOrNull(); onEnd(parser.name) }
                    XmlPullParser.END_DOCUMENT -> return
                }
            }
        }

        /** The text runs ("t") of [xml], a line for each [paragraph] element, a tab for each "tab". */
        private fun paragraphs(xml: ByteArray, paragraph: String): String {
            val text = StringBuilder()
            // Tab elements inside tabs or tabLst define tab stops, not tab characters, so they add
            // nothing.
            var inTabStops = false
            // Example: p, then r/t "A", tab, r/t "B", then the end of p gives "A\tB\n".
            walk(xml, onStart = { name, _ -> when (name) { "tabs", "tabLst" -> inTabStops = true; "tab" -> if (!inTabStops) text.append('\t') } },
                onText = { name, value -> if (name == "t") text.append(value) },
                onEnd = { name -> if (name == paragraph) text.append('\n'); if (name == "tabs" || name == "tabLst") inTabStops = false })
            return text.toString()
        }

        /** Each sheet's rows, a line for each row with its cells split by tabs; sheets apart by a blank line. */
        private fun spreadsheet(entries: Map<String, ByteArray>): String {
            // Shared strings in file order; a cell of type "s" holds an index into this list.
            val shared = ArrayList<String>()
            // An si item may split its text over several t runs; they are joined into one entry.
            entries["xl/sharedStrings.xml"]?.let { xml ->
                val item = StringBuilder()
                walk(xml, onText = { name, value -> if (name == "t") item.append(value) },
                    onEnd = { name -> if (name == "si") { shared.add(item.toString()); item.setLength(0) } })
            }
            // Sheets are sorted by their number; the filter leaves sharedStrings out.
            val sheets = entries.filterKeys { SHEET.matches(it) }.toSortedMap(compareBy { SHEET.find(it)!!.groupValues[1].toInt() })
            // Each sheet's text ends in a newline and the join adds another, which leaves a blank
            // line between sheets.
            return sheets.values.joinToString("\n") { xml ->
                val text = StringBuilder()
                val row = ArrayList<String>()
                // Type of the current cell, taken from its t attribute; cell collects that cell's
                // text, and row the cells of the open row.
                var type: String? = null
                val cell = StringBuilder()
                // At a cell's end, a type "s" value is looked up in shared, giving empty text when
                // it is not a number or is out of range. Any other type keeps its v or t text as
                // written. At a row's end, its cells are written joined by tabs.
                walk(xml,
                    onStart = { name, parser ->
                        if (name == "c") {
                            // Reset for each cell so text of the previous cell never carries over.
                            type = parser.getAttributeValue(null, "t"); cell.setLength(0)
                            // Pads skipped columns with empty cells. With one cell in the row,
                            // "D2" gives column 3, so two blanks are added and D lands at index 3.
                            // For "AB3", A gives 1, then 1*26+2=28, minus 1 gives 27.
                            column(parser.getAttributeValue(null, "r"))?.let { while (row.size < it) row.add("") }
                        }
                    },
                    onText = { name, value -> if (name == "v" || name == "t") cell.append(value) },
                    onEnd = { name ->
                        when (name) {
                            "c" -> row.add(if (type == "s") shared.getOrElse(cell.toString().trim().toIntOrNull() ?: -1) { "" } else cell.toString())
                            "row" -> { text.append(row.joinToString("\t")).append('\n'); row.clear() }
                        }
                    })
                text.toString()
            }
        }
    }
}
