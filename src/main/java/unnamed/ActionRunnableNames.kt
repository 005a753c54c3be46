package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search screen's result list, as ActionRunnable kind 20 scrolls it to the top. */
val SearchFragmentBinding.list: RecyclerView get() = searchList
