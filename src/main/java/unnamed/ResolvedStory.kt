/*
 * Wraps a resolved story as a story state; equality, hash and text come from the story alone.
 */
package unnamed

class ResolvedStory(val story: Story) : StoryState {

    /**
     * Two instances are equal when their stories are equal, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResolvedStory) {
            return false
        }
        val resolvedStory1 = other
        if (story != resolvedStory1.story) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return story.hashCode()
    }

    override fun toString(): String {
        return "Resolved(story=$story)"
    }

}
