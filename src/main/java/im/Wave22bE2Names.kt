// The shrunk package's other name for kotlinx-serialization's Json, as the sign-in nav types import it (issue 5, wave 22b).
package im

/** kotlinx-serialization's Json (its shrunk name `c`; `Json` in Wave21cC1Names.kt is the same class). */
typealias c = kotlinx.serialization.json.Json
