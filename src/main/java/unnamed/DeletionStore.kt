package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Another version's store of the deletion session state (AccountSessionHolder.deletionStore; nothing makes one here). */
class DeletionStore(@JvmField val state: StateFlow<SessionStateHolder?>)
