/*
 * Passes child jobs to a collector by reading the source's current state once. A HandleNode passes
 * its single child, and a NodeHolder's list is walked to pass the child of each HandleNode in it.
 */
package unnamed

class EventStreamCollector(
    private val source: CoroutineJobHandle
) : suspend (Collector2) -> Unit {
    override suspend fun invoke(scope: Collector2) {
        val currentLink = source.currentState()
        when (currentLink) {
            is HandleNode -> scope.accept(currentLink.childJob)
            is NodeHolder -> {
                val currentLine = currentLink.nodeList() ?: return
                var currentNode: EventLink = currentLine.next() as EventLink
                // The walk starts after the list head and stops on returning to it, so the head
                // itself is never visited.
                while (currentNode != currentLine) {
                    if (currentNode is HandleNode) scope.accept(currentNode.childJob)
                    currentNode = currentNode.nextNode()
                }
            }
        }
    }
}
