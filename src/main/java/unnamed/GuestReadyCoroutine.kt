package unnamed

/**
 * Passes service.updateState a copy of state marked GUEST_READY and carrying sessionId.
 */
internal suspend fun guestReadyCoroutine(service: ReadCheck, state: GuestState, sessionId: String) {
    service.updateState.invoke(
        GuestState.copyWithDefaults(
            state,
            GuestStatus.GUEST_READY,
            null,
            sessionId,
            11
        )
    )
}
