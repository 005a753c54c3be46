/*
 * Holds an authorization result: a success flag, state, nonce, auth code and error details, all as
 * mutable nullable fields. Equality, hashing and text output cover all six.
 */
package app.spay

class SidAuthResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
) {
    /**
     * These are declared outside the constructor, so they can only be set after creation, yet
     * equals, hashCode and toString still include them.
     */
    var errorDescription: String? = null
    var errorCode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SidAuthResultModel) return false

        val otherModel = other

        if (isSuccess != otherModel.isSuccess) return false
        if (state != otherModel.state) return false
        if (nonce != otherModel.nonce) return false
        if (authCode != otherModel.authCode) return false
        if (errorDescription != otherModel.errorDescription) return false
        if (errorCode != otherModel.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a model with every field null hashes to 0.
        var result = isSuccess?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (authCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("SidAuthResultModel(")
        append("isSuccess=").append(isSuccess)
        append(", state=").append(state)
        append(", nonce=").append(nonce)
        append(", authCode=").append(authCode)
        append(", errorDescription=").append(errorDescription)
        append(", errorCode=").append(errorCode)
        append(')')
    }
}
