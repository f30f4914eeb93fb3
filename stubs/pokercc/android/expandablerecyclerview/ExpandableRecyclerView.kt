// Stand-in for pokercc's ExpandableRecyclerView library (not served): the list view type that the
// View-era language layout declares.
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ExpandableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
