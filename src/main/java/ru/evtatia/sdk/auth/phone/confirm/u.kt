// The phone confirmation state while the code is being typed: the code and the last failure, if any.
package ru.evtatia.sdk.auth.phone.confirm

import ru.evtatia.sdk.auth.api.model.Failure

data class u(@JvmField val a: String, @JvmField val c: Failure?) : w()
