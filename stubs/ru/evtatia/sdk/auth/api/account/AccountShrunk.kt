// Stand-in for the sign-in SDK's shrunk account API (its code is not in the tree): nothing implements it, there is no server.
package ru.evtatia.sdk.auth.api.account

interface g {
    /** Sets the account's display name. */
    suspend fun displayName(name: String, tag: String): Result<Any?>
}
