// The sign-in service's settings under the name the confirmation help's feedback link reads them by: host is the
// host of its own pages (the built offersLink, read lazily from baseHost).
package ru.evtatia.sdk.auth

object AppConfig {
    @JvmField
    val host: Lazy<String> = offersLink
}
