package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of a category or author result. */
class EntityHolder(@JvmField val binding: AppBarHelper) : RecyclerView.ViewHolder(binding.root)
