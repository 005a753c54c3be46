// Stand-in for the sign-in SDK's shrunk passport process parts (their code is not in the tree): the captured account, extra value, handler and process type.
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount

open class s(
    @JvmField val b: Any?,
    @JvmField val d: UserAccount,
    @JvmField val e: Any?,
    @JvmField val f: ProcessType,
)

class n(
    @JvmField val a: UserAccount,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: ProcessType,
    @JvmField val e: Any?,
)
