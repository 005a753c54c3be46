package ru.evtatia.sdk.auth.net

/**
 * What the sign-in requests tell the server about the device: a tablet or a phone (from the resource qualifier the
 * caller reads). [defaults] is the compiler's default-argument mask that the decompiled caller passes; it is unused.
 */
class DeviceInfo(val isTablet: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int = 0) {
    val deviceType: String
        get() = if (isTablet) "tablet" else "phone"
}
