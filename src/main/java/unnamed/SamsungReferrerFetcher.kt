/*
 * A suspending function object that fetches Galaxy Store install referrer details. It returns null
 * when the referrer client class is unavailable. Otherwise it starts a client connection, awaits a
 * SourceLoader and casts its result, and on any exception it logs and returns null.
 */
package unnamed

import android.content.Context
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient

class SamsungReferrerFetcher(
    private val context: Context,
) : suspend (TaskScope) -> SamsungReferrerDetails? {

    override suspend fun invoke(scope: TaskScope): SamsungReferrerDetails? {
        // The availability check runs before any reference to the client class.
        if (!IntStateProvider.isClassAvailable("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient")) {
            return null
        }
        try {
            val deferred = SourceLoader()
            InstallReferrerClient.newBuilder(context)
                .build().startConnection(SamsungReferrerListener())

            return deferred.await() as SamsungReferrerDetails?
        } catch (e: Exception) {
            AppLog.log("Caught getSamsungGalaxyStoreReferrerDetails exception: $e")
        }
        return null
    }

}
