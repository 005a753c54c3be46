/*
 * Holds a fragment and a story id as mutable fields. Equality and hash use both fields and accept
 * nulls, so the holder can serve as a value key.
 */
package unnamed

import androidx.fragment.app.Fragment

class CommentsModuleData {
    @JvmField var fragment: Fragment? = null
    @JvmField var storyId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsModuleData) return false
        return fragment == other.fragment && storyId == other.storyId
    }

    /**
     * A null fragment or storyId hashes as 0, consistent with equals accepting nulls.
     */
    override fun hashCode(): Int {
        return (fragment?.hashCode() ?: 0) * 31 + (storyId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CommentsModuleData(fragment=$fragment, storyId=$storyId)"
    }
}
