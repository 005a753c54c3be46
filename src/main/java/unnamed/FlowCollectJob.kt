/*
 * Reads holder's DataStore data flow. When factoryIds is 0 it collects the flow into a
 * FunctionDelegateAdapter over holder.cache; otherwise it returns og6.a(data).
 */
package unnamed

class FlowCollectJob(private val holder: CachedDataStore, private val factoryIds: Int) {
    suspend operator fun invoke(): Any? {
        val data = holder.dataStore.data
        return if (factoryIds == 0) {
            data.collect(FunctionDelegateAdapter(holder.cache, 6))
        } else {
            og6.a(data)
        }
    }
}
