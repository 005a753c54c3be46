// The release build's short name for Kotlin's Regex, as the phone screen builds its filters: c(input, replacement)
// replaces every match.
package hl

class n(pattern: String) {
    val regex = Regex(pattern)

    fun c(input: CharSequence, replacement: String): String = regex.replace(input, replacement)
}
