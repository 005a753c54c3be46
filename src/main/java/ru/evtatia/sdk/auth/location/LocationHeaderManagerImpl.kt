/*
 * Keeps the last location header passed to update in memory and returns it, empty until first
 * updated.
 */
package ru.evtatia.sdk.auth.location

class LocationHeaderManagerImpl : LocationHeaderManager {

    private var locationHeader: String = EMPTY_VALUE

    override fun getLocationHeader(): String = locationHeader

    override fun updateLocationHeader(header: String) {
        locationHeader = header
    }

    companion object {
        private const val EMPTY_VALUE = ""
    }
}
