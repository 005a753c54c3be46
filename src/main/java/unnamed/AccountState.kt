package unnamed

/** The account screen's profile: the ready session's user id and the user's profile fields. */
data class AccountProfile(val id: String, val fields: ProfileFields?)

/** What the personal account screen shows: a signed-in account or a guest. */
sealed class AccountState

/** A user linked to a sign-in provider or with an e-mail, with the loaded profile. */
data class AuthorizedAccountState(val profile: AccountProfile) : AccountState()

/** A guest; id is the guest user's id, null while no profile is loaded. */
data class AnonymousAccountState(val id: String?) : AccountState()
