package unnamed

/**
 * The credentials of this device's guest account, as GuestCredentialStore keeps them: the attempt
 * they were made in, the Parse username and password, the Parse user id once the server confirmed
 * it, whether sign-up was started, and whether the guest comes from the current first-run flow.
 */
data class GuestIdentity(
    @JvmField val attemptId: String,
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val userId: String?,
    @JvmField val signupStarted: Boolean,
    @JvmField val isNewFlow: Boolean,
) {
    // The same fields under the names UserSessionResolver and AccountSession read them by.
    val id: String get() = attemptId
    val key: String get() = attemptId
    val objectId: String? get() = userId
    val isCreated: Boolean get() = signupStarted
    val isNewGuest: Boolean get() = isNewFlow

    fun withObjectId(objectId: String?): GuestIdentity = copy(userId = objectId)
}
