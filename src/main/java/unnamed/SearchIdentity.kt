/*
 * Holds the user ID, language and optional app type for search. Construction throws
 * IllegalArgumentException on blank values; appType may be null but never blank.
 */
package unnamed

data class SearchIdentity(
    val userId: String,
    val lang: String,
    val appType: String?,
) {
    init {
        if (userId.isBlank()) throw IllegalArgumentException("Search user ID must not be blank")
        if (lang.isBlank()) throw IllegalArgumentException("Search language must not be blank")
        if (appType != null && appType.isBlank()) throw IllegalArgumentException("Search app type must be null or non-blank")
    }
}
