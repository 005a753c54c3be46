// The release build's short name for Kotlin's Regex, as the phone screen builds its filters.
package hl

typealias n = kotlin.text.Regex
