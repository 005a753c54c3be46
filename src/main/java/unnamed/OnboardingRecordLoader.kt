/*
 * Under the store's mutex, kind 0 reads the named record and any other kind deletes its file and
 * returns Unit.
 */
package unnamed

class OnboardingRecordLoader(
    private val store: ClassResolverCache,
    private val fileName: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        val h = store.mutex
        h.lock()
        try {
            return when (kind) {
                0 -> store.readRecord(fileName)
                else -> {
                    store.recordFile(fileName).delete()
                    Unit
                }
            }
        } finally {
            // Unlocking in finally releases the mutex even when reading or deleting throws.
            h.unlock(null)
        }
    }
}
