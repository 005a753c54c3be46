/*
 * Holds a screen's story, filter, sort, selection and extra value, plus a visibility flag that
 * Compose can observe. update overwrites the fields and sets isVisible to true when any field
 * differs.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class ScreenStateHolder(
    var story: StoryMode,
    var filter: StoryFilter,
    var sort: StorySort,
    var selection: TextStyle2,
    var extra: Any?,
) {
    /**
     * Computed once, from the constructor's selection, filter and sort; update never recomputes
     * it.
     */
    var stateKey: Long = StateKeys.keyOf(selection, filter, sort)
        private set

    /**
     * Backed by Compose state, so composables that read it recompose when it changes.
     */
    var isVisible: Boolean by mutableStateOf(true)
        private set

    fun update(
        story: StoryMode = this.story,
        filter: StoryFilter = this.filter,
        selection: TextStyle2 = this.selection,
    ) {
        val sort = this.sort
        val extra = this.extra
        // The story is compared by reference, while filter, sort and selection use equals.
        if (
            story === this.story && filter == this.filter &&
            sort == this.sort && selection == this.selection
        ) {
            if (extra != this.extra) {
                this.extra = extra
                isVisible = true
            }
            return
        }
        this.story = story
        this.filter = filter
        this.sort = sort
        this.selection = selection
        isVisible = true
    }
}
