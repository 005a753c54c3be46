/*
 * Picks one display language: only when the current language is "ru" does it gather the languages
 * mapped to each preferred language, and the fallback function then chooses among those
 * candidates. Otherwise it returns fallbackLanguage if that is usable. The same function also
 * serves as the DataStore corruption handler.
 */
package unnamed

import androidx.datastore.core.CorruptionException

class LanguageResolver(
    @JvmField val fallback: Function1<Any?, Any?>,
) : CorruptionFallback {

    @Suppress("UNCHECKED_CAST")
    constructor() : this(SelectorFunction(1) as Function1<Any?, Any?>)

    fun resolve(
        currentLanguage: String,
        preferredLanguages: List<String>,
        languagesByUnit: Map<String, List<String>>,
        fallbackLanguage: String?,
        knownUnitNames: Set<String>,
    ): String? {
        val base = if (currentLanguage == "ru") {
            val candidates = ArrayList<String>()
            for (language in preferredLanguages) {
                val unitLanguages = languagesByUnit[language].orEmpty()
                candidates.addAll(unitLanguages)
            }
            // Blank entries and entries in knownUnitNames are dropped, and distinct keeps the
            // first occurrence. For example, ["de", "", "de", "fr"] becomes ["de", "fr"].
            candidates.filter { language ->
                language.isNotBlank() && language !in knownUnitNames
            }
                .distinct()
        } else {
            emptyList()
        }

        if (base.isNotEmpty()) {
            // The fallback gets the candidate count and must return an index in 0 until size, or
            // the lookup throws. With two candidates, fallback(2) must give 0 or 1.
            return base[(fallback(base.size) as Number).toInt()]
        }

        // This is reached only when there are no candidates, and it applies the same blank and
        // known-name filter, so an unusable fallback gives null.
        return fallbackLanguage?.takeIf { it.isNotBlank() && it !in knownUnitNames }
    }

    override fun handleCorruption(e: CorruptionException): Any? {
        return fallback(e)
    }
}
