package unnamed

/** Another version's holder of a session state, as ReferenceInvoker case 10 reads it; nothing implements it. */
interface SessionStateHolder {
    val state: Any?
}
