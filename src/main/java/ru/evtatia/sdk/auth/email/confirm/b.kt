// The e-mail confirmation state in which the typed code can be sent: the code, the last process error, offers checked.
package ru.evtatia.sdk.auth.email.confirm

import ru.evtatia.sdk.auth.api.model.ProcessError

data class b(@JvmField val a: String, @JvmField val b: ProcessError?, @JvmField val c: Boolean) : c()
