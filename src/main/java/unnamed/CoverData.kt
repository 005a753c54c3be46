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
        // Requires both fields to be set; either null throws here even though equals accepts
        // nulls.
        val result = fragment!!.hashCode() * 31
        return storyId!!.hashCode() + result
    }

    override fun toString(): String = "CoverData(fragment=$fragment, storyId=$storyId)"
}
