package unnamed

/** The account screen's edit pages that its router opens (AccountScreenAction 0, 15, 16). */
enum class AccountEditScreen { ChangeUsername, ChangeEmail, ChangePassword }
