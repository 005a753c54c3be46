package unnamed

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_downloaded_stories: the list of downloaded stories and the text shown when there is none. */
class DownloadedStoriesBinding(
    @Suppress("UNUSED_PARAMETER") variant: Int,
    val emptyText: TextView,
    val root: FrameLayout,
    val downloadedList: RecyclerView,
)
