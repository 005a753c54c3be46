package unnamed

import androidx.fragment.app.Fragment

class StoriesByAuthorData {
    var fragment: Fragment? = null
    var author: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesByAuthorData) return false
        return fragment == other.fragment && author == other.author
    }

    override fun hashCode(): Int {
        // Requires both fields to be set; either null throws here even though equals accepts
        // nulls.
        val result = fragment!!.hashCode() * 31
        return author!!.hashCode() + result
    }

    override fun toString(): String = "StoriesByAuthorData(fragment=$fragment, author=$author)"
}
