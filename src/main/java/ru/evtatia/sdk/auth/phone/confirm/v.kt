// The phone confirmation state while the typed code is being checked.
package ru.evtatia.sdk.auth.phone.confirm

data class v(@JvmField val a: String) : w()
