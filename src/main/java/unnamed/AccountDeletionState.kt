/*
 * Holds one snapshot of an account-deletion attempt, with its operation id, request, phase, error
 * and two flags; isFinalPhase is true only for the DELETING, FINALIZING and FINALIZATION_FAILED
 * phases.
 */
package unnamed

data class AccountDeletionState(
    val operationId: Long = 0L,
    val request: DeletionRequest? = null,
    val phase: DeletionPhase = DeletionPhase.IDLE,
    val error: Exception? = null,
    val requiresReauthentication: Boolean = false,
    val uiHandled: Boolean = false,
) {
    val isFinalPhase: Boolean
        get() =
            phase == DeletionPhase.DELETING ||
                phase == DeletionPhase.FINALIZING ||
                phase == DeletionPhase.FINALIZATION_FAILED
}
