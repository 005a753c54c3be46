// Stand-in for the payment SDK's shrunk config repository (its code is not in the tree): nothing implements it.
package ru.evtatia.sdk.kassa.payments.config

interface c {
    /** Loads the SDK's config. */
    suspend fun b(): Any?
}
