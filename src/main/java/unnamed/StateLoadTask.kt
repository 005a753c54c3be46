/*
 * Fetches the list of covers for the current account. It reads the user id and the optional user
 * properties, passes them to fetcher, turns the response into JSON array text and decodes that
 * text as a list of Cover.
 */
package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.services.PropertyMapper

class StateLoadTask(
    private val fetcher: SearchSuspendLambda,
    private val frameworkHost: CatalogRepository,
) {
    suspend operator fun invoke(): List<Cover> {
        return try {
            val userId = AccountSession.fetchUserId()
            val gstiRaw = AccountSession.userProperties()
            val response = fetcher.invoke(
                userId,
                gstiRaw?.let { PropertyMapper.toMap(it) },
            )
            // The response is round-tripped through JSON text so that kotlinx.serialization can
            // decode it into typed Cover objects.
            val jsonString = org.json.JSONArray(response as? List<*>).toString()
            frameworkHost.json.decode(jsonString, ListElementSerializer(Cover.serializer(), 0))
        } catch (throwable: Throwable) {
            // Cancellation is rethrown unchanged so that coroutine cancellation still propagates;
            // every other failure, decode errors included, is wrapped by ErrorMessageFormatter.
            if (throwable is kotlinx.coroutines.CancellationException) {
                throw throwable
            }
            throw ErrorMessageFormatter.wrap(throwable)
        }
    }
}
