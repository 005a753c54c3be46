package unnamed

/**
 * Another version's holder of a session state, as ReferenceInvoker case 10 reads it, with the account
 * and deletion phase that ActionClickListener's deletion dialogs (cases 0, 1) read; nothing extends it.
 */
abstract class SessionStateHolder(@JvmField val accountId: Long, @JvmField val deletionState: DeletionPhase?) {
    abstract val state: Any?
}
