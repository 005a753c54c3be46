package unnamed

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView's ConcatAdapter over the given adapters, in order; their view types stay as they
 * are (GridSpanLookup reads them).
 */
@Suppress("FunctionName")
fun MergedAdapter(adapters: Array<out RecyclerView.Adapter<out RecyclerView.ViewHolder>>): ConcatAdapter =
    ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), *adapters)
