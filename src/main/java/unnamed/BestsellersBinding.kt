package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of item_bestsellers_section: its title and its list of covers. */
class BestsellersBinding(
    @Suppress("UNUSED_PARAMETER") variant: Int,
    val title: TextView,
    val root: LinearLayout,
    val recycler: RecyclerView,
)
