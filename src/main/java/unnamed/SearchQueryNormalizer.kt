package unnamed

import java.util.Locale

/**
 * Brings a search query to the form queries are compared in: lower case in Locale.ROOT, with ё
 * folded into е, so "Ёлка" and "елка" match. SearchActionFunction binds INSTANCE.normalize.
 */
class SearchQueryNormalizer private constructor() {
    fun normalize(query: String): String = query.lowercase(Locale.ROOT).replace('ё', 'е')

    companion object {
        @JvmField
        val INSTANCE = SearchQueryNormalizer()
    }
}
