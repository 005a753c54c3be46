package unnamed

import fenbenor.me.services.AccountStore
import kotlinx.coroutines.flow.StateFlow

/** The sign-in buttons' name for the account store, whose [state] is the account deletion's progress. */
typealias ScreenBinder = AccountStore

/** The account deletion's progress; the sign-in buttons fade and stop reacting in its final phase. */
val AccountStore.state: StateFlow<AccountDeletionState> get() = deletionProgress
