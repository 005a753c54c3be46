/*
 * Loads cover variants from the Parse "CoverVariant" class and wraps each result as a StoryRecord.
 * Both public entry points run the same two-query lookup with no extra constraints. They differ
 * only in error handling: invoke turns a cache miss into an empty list, while getCoverVariants
 * maps Parse errors to NetworkError or OtherError.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError

class CoverVariantFetcher : CoverVariantProvider {
  override suspend fun invoke(): List<StoryRecord> =
    runCatching {
      queryCoverVariants { Unit }.map(::StoryRecord)
    }.recover {
      // Only a ParseException with code CACHE_MISS is recovered; every other failure is rethrown
      // unchanged.
      if ((it as? ParseException)?.code == ParseException.CACHE_MISS) {
        listOf()
      } else {
        throw it
      }
    }.getOrThrow()

  override suspend fun getCoverVariants(): List<StoryRecord> =
    runCatching {
      queryCoverVariants { Unit }.map(::StoryRecord)
    }.getOrElse {
      // Failures that are not Parse errors pass through as they are. CONNECTION_FAILED becomes
      // NetworkError, and any other Parse code becomes OtherError.
      throw when {
        it !is ParseException -> it
        it.code == ParseException.CONNECTION_FAILED -> NetworkError(it)
        else -> OtherError(it)
      }
    }

  // Variants for Android are combined with the variants that have no device type.
  suspend fun queryCoverVariants(query: ParseQuery<ParseObject>.() -> Unit): Collection<ParseObject> {
    val androidVariants = ParseQuery<ParseObject>("CoverVariant").run {
      whereEqualTo("deviceType", "android")
      // The caller's block runs after the deviceType filter, so it adds its constraints on top of
      // that filter in both queries.
      query()
      findInBackground().await()
    }
    // union returns a set: the results with no device type come first, followed by Android results
    // not already present.
    return ParseQuery<ParseObject>("CoverVariant").run {
      whereDoesNotExist("deviceType")
      query()
      findInBackground().await()
    } union androidVariants
  }

  companion object
}
