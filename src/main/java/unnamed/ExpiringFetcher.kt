/*
 * Delegates conversion to the wrapped source, then wraps each resulting animation in
 * ExpiringAnimation carrying this fetcher's maxAgeMillis.
 */
package unnamed

class ExpiringFetcher(source: SourceVectorizer, val maxAgeMillis: Long) : Vectorizer {

    val source: Vectorizer = source

    override fun <T : AnimatorVector<T>> convert(converter: TwoWayConverter<T, T>): VectorAnimation<T> {
        return ExpiringAnimation(source.convert(converter), maxAgeMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ExpiringFetcher) return false

        // Equality compares the same two fields that hashCode combines.
        return other.maxAgeMillis == maxAgeMillis && other.source == source
    }

    override fun hashCode(): Int {
        return 31 * source.hashCode() + maxAgeMillis.hashCode()
    }
}
