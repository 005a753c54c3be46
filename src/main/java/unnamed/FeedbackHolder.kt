package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of the feedback invitation. */
class FeedbackHolder(@JvmField val binding: FeedbackBinding) : RecyclerView.ViewHolder(binding.root)
