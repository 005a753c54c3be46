package unnamed

/**
 * One first-poll draft of one account: the dialog's arguments "first_poll_user_id",
 * "first_poll_request_id", "first_poll_generation" and "first_poll_requires_completion".
 */
data class PollDraftRef(
    val userId: String,
    val requestId: String,
    val generation: Long = 0L,
    val requiresCompletion: Boolean = false,
) {
    /** The poll store's names for the user id and the completion flag. */
    val accountId: String get() = userId
    val required: Boolean get() = requiresCompletion

    /** The account (user and its session generation) the draft belongs to. */
    fun account(): AccountRef = OnboardingOwner(userId, generation)

    /** The poll store's copy, naming the generation its stamp. */
    fun copy(stamp: Long = generation, required: Boolean = requiresCompletion): PollDraftRef =
        PollDraftRef(userId, requestId, stamp, required)
}
