// Stand-in for the VK ID SDK's TLS set-up of its HTTP client: the stand-in SDK opens no connection, so nothing is configured.
package com.vk.id.network.http.ssl

class SSLConfigurator {
    companion object {
        /** Its lazily built socket factory: none. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(configurator: SSLConfigurator): Any? = null
    }
}
