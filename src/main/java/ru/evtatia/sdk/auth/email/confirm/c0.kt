// The e-mail confirmation state while the code is being typed: the code, the last process error, offers checked.
package ru.evtatia.sdk.auth.email.confirm

import ru.evtatia.sdk.auth.api.model.ProcessError

data class c0(@JvmField val a: String, @JvmField val b: ProcessError?, @JvmField val c: Boolean) : c()
