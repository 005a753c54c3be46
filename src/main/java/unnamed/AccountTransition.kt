package unnamed

/** Another version's account transition (a deletion) of [accountId], [awaitingFinalization] once the server side is done. */
class AccountTransition(@JvmField val accountId: Long, @JvmField val awaitingFinalization: Boolean)
