// Stand-in for the sign-in SDK's API key provider (its key is not in the tree, and no hidden string is decoded): there is no key.
package ru.evtatia.sdk.auth.api.crypt

class ApiKeyProviderImpl {
    companion object {
        /** Its lazily read API key: none. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(provider: ApiKeyProviderImpl): Any? = null
    }
}
