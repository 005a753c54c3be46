/*
 * Mutable holder pairing a fragment with a story id, with value equality over both fields. A null
 * field on one side equals only a null field on the other.
 */
package unnamed

import androidx.fragment.app.Fragment

class CoverData {
    var fragment: Fragment? = null
    var storyId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoverData) return false
        return fragment == other.fragment && storyId == other.storyId
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, consistent with equals accepting
        // nulls.
        val result = (fragment?.hashCode() ?: 0) * 31
        // With a null fragment, the hash is just the storyId hash; with both fields null, it is 0.
        return (storyId?.hashCode() ?: 0) + result
    }

    override fun toString(): String = "CoverData(fragment=$fragment, storyId=$storyId)"
}
