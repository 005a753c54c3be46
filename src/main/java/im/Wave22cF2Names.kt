// The shrunk name under which the sign-in nav types import kotlinx-serialization's Json (issue 5, wave 22c).
package im

/** kotlinx-serialization's Json; its shrunk members a/b (decodeFromString/encodeToString) are in the nav types' package. */
typealias c = kotlinx.serialization.json.Json
