/*
 * Suspends until the given worker's awaitFinish call returns, doing nothing else.
 */
package unnamed

private suspend fun runWorker(worker: ResettableDensityDelegate) {
    worker.awaitFinish()
}
