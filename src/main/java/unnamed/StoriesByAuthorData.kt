/*
 * Mutable holder pairing a fragment with an author name, with value equality over both fields. A
 * null field on one side equals only a null field on the other.
 */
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
        // A null field hashes as 0, consistent with equals accepting
        // nulls.
        val result = (fragment?.hashCode() ?: 0) * 31
        // With a null fragment, the hash is just the author hash; with both fields null, it is 0.
        return (author?.hashCode() ?: 0) + result
    }

    override fun toString(): String = "StoriesByAuthorData(fragment=$fragment, author=$author)"
}
