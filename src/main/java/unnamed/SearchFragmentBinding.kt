package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The views of search_fragment.xml, as SearchFragment binds them. */
class SearchFragmentBinding(
    private val rootView: LinearLayout,
    @JvmField val clear: ImageButton,
    @JvmField val correction: TextView,
    @JvmField val errorState: LinearLayout,
    @JvmField val errorStateText: TextView,
    @JvmField val retry: MaterialButton,
    @JvmField val searchField: EditText,
    @JvmField val searchList: RecyclerView,
    @JvmField val searchProgress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    // SearchStateObserver's names for the same views.
    val clearButton: ImageButton get() = clear
    val correctedQuery: TextView get() = correction
    val errorView: LinearLayout get() = errorState
    val errorMessage: TextView get() = errorStateText
    val retryButton: MaterialButton get() = retry
    val recyclerView: RecyclerView get() = searchList
    val progressBar: ProgressBar get() = searchProgress

    /** The view that announces a search's outcome to accessibility services: the screen's root. */
    val liveRegion: View get() = rootView
}
