package unnamed

import fenbenor.me.R
import fenbenor.me.entities.search.SearchFilters

/*
 * SearchFiltersSheet's names: its base is Material's bottom-sheet dialog fragment
 * (AnimatedBottomSheetFragment.java is a copy of that library class), the story types the sheet
 * offers and each type's label.
 */

typealias AnimatedBottomSheetFragment = com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The story types a search can be narrowed to, in the enum's order (the app keeps only those of Story.contentTypes). */
val SearchFilters.Companion.defaultContentTypes: List<StoryType> get() = ChatType.entries

/** The label of a story type's chip in the filters sheet. */
fun StoryType.labelRes(): Int = when (this) {
    ChatType.chat -> R.string.search_content_chat
    ChatType.prose -> R.string.search_content_prose
    ChatType.comics -> R.string.search_content_comics
    ChatType.combo -> R.string.search_content_combo
    ChatType.audioStory -> R.string.search_content_audio_story
    ChatType.audioPerformance -> R.string.search_content_audio_performance
    ChatType.podcast -> R.string.search_content_podcast
    ChatType.video -> R.string.search_content_video
    ChatType.audioBook -> R.string.search_content_audio_book
}
