package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The cover list's header row: its views, and the adapter whose state it shows. */
class CoverHeaderViewHolder(val adapter: StoryCoverAdapter, val binding: CoverItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /** Shows the listen button of [mode] (as usual, or with the voice acting); a tap goes to the router with the age rating. */
    fun bindListenButton(ageRating: Int?, mode: TrailerMode) {
        val button = if (mode == TrailerMode.voiceActing) binding.listenAutoVoiceActing else binding.listenAudio
        button.visibility = android.view.View.VISIBLE
        button.setOnClickListener { adapter.router.onListenButtonTap(ageRating, mode) }
    }
}
