package unnamed

import androidx.recyclerview.widget.DiffUtil

/** How SearchRowAdapter tells its rows apart: the same row has the same id, and it is unchanged while equal. */
object SearchRowDiffCallback {
    @JvmField
    val ITEM_CALLBACK: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as SearchSource).id == (newItem as SearchSource).id

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
