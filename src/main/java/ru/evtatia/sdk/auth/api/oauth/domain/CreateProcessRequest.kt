/*
 * Request body holding a client id. Equality and hash code depend on that id alone, so two
 * requests with the same id are equal and hash alike.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

class CreateProcessRequest(val clientId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateProcessRequest) return false
        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        return clientId.hashCode()
    }

    override fun toString(): String {
        return "CreateProcessRequestApi(clientId=$clientId)"
    }
}
