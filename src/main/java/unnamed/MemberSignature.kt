/*
 * Value wrapper around a signature string whose equality, hash and string form all come from that
 * one string, so equal signatures compare and hash as equal.
 */
package unnamed

class MemberSignature(val signature: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MemberSignature) {
            return false
        }
        val that = other
        return this.signature == that.signature
    }

    override fun hashCode(): Int {
        return this.signature.hashCode()
    }

    override fun toString(): String {
        return "MemberSignature(signature=${this.signature})"
    }
}
