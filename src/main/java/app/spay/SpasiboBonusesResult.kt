/*
 * Wraps a bonuses response body as a SpayResult. Equality, hashing and text output all delegate to
 * that one body, so two results with equal bodies compare equal.
 */
package app.spay

import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

class SpasiboBonusesResult(val spasiboBonusesResponseBody: SpasiboBonusesResponseBody) :
    SpayResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpasiboBonusesResult) return false

        val otherResult = other

        if (spasiboBonusesResponseBody != otherResult.spasiboBonusesResponseBody) return false

        return true
    }

    override fun hashCode(): Int = spasiboBonusesResponseBody.hashCode()

    override fun toString(): String =
        "SpasiboBonusesResult(spasiboBonusesResponseBody=$spasiboBonusesResponseBody)"
}
