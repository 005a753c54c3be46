/*
 * A UiState(0) whose equality depends only on latestEvent; hashCode subtracts 31 from that event's
 * hash, and toString always shows direction=-1.
 */
package unnamed

class InProgressState(@JvmField val latestEvent: ProgressEvent) : UiState(0){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InProgressState) return false
        if (latestEvent != other.latestEvent) return false
        return true
    }

    override fun hashCode(): Int {
        return latestEvent.hashCode() - 31
    }

    override fun toString(): String {
        return "InProgress(latestEvent=$latestEvent, direction=-1)"
    }
}
