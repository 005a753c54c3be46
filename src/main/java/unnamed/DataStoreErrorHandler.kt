/*
 * Handles a throwable for a FlowCollector by case: case 0 turns an AppError into LoadState.ERROR,
 * and every other case logs the throwable and emits null in its place.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import app.spay.SdkLogger
import fenbenor.me.core.AppError

internal class DataStoreErrorHandler(val case: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        when (case) {
            0 -> {
                if (throwable is AppError) {
                    collector.emit(LoadState.ERROR)
                } else {
                    // Rethrowing passes any error other than AppError on unchanged, so only
                    // AppError becomes an emitted state.
                    throw throwable
                }
            }

            1 -> {
                SdkLogger.log("EncryptedDataStore::getDataFlow catch error $throwable", null, 3, null, 10)
                collector.emit(null)
            }

            else -> {
                SdkLogger.log("DataStore::getDataFlow catch error $throwable", null, 3, null, 10)
                collector.emit(null)
            }
        }
    }
}
