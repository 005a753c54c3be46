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
     * Requires fragment and storyId to be set. A null in either field makes the !! assertion throw
     * NullPointerException.
     */
    override fun hashCode(): Int {
        return fragment!!.hashCode() * 31 + storyId!!.hashCode()
    }

    override fun toString(): String {
        return "CommentsModuleData(fragment=$fragment, storyId=$storyId)"
    }
}
