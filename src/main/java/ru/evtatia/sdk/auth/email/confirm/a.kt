// The e-mail confirmation state while the typed code is being checked: the code, offers checked.
package ru.evtatia.sdk.auth.email.confirm

data class a(@JvmField val a: String, @JvmField val b: Boolean) : c()
