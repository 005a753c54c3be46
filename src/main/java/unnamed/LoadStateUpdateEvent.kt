/*
 * PageEvent carrying source load states and optional mediator load states, compared and hashed by
 * value.
 */
package unnamed

class LoadStateUpdateEvent(
    val sourceLoadStates: LoadStates,
    val mediatorLoadStates: LoadStates?
) : PageEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is LoadStateUpdateEvent -> sourceLoadStates == other.sourceLoadStates &&
                mediatorLoadStates == other.mediatorLoadStates
        else -> false
    }

    /**
     * A null mediatorLoadStates hashes to 0, so the hash is then 31 times the source hash.
     */
    override fun hashCode() = 31 * sourceLoadStates.hashCode() + mediatorLoadStates.hashCode()

    /**
     * The mediator line appears only when it is non-null; trimMargin strips everything up to each
     * leading pipe.
     */
    override fun toString(): String = """PageEvent.LoadStateUpdate (
                    |   sourceLoadStates: $sourceLoadStates
                    ${mediatorLoadStates?.let { "|   mediatorLoadStates: $it\n" } ?: ""}|)""".trimMargin()
}
