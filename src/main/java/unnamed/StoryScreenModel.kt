package unnamed

/**
 * SwitchedAction's case 14: another version's story screen model, whose loaded story (a LoadResult) is read
 * as it stands; only the members called, nothing implements it.
 */
interface StoryScreenModel {
    val storyResult: Observed

    /** A value of the model read now. */
    interface Observed {
        fun current(): Any?
    }
}
