package unnamed

/**
 * A social sign-in account whose data moves to another user: the sign-in type and the two user
 * ids. SocialAuthMigrator keeps pending ones as "authType\tsourceUserId\ttargetUserId".
 */
data class MigrationRequest(
    val authType: String,
    val sourceUserId: String,
    val targetUserId: String,
)
