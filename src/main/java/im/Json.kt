package im

// The shrunk package's name for kotlinx-serialization's Json, as the account nav types import it.

typealias Json = kotlinx.serialization.json.Json

// The shrunk package's other name for kotlinx-serialization's Json, as the sign-in nav types import it.

/** kotlinx-serialization's Json (its shrunk name `c`; `Json` above is the same class). */
typealias c = kotlinx.serialization.json.Json
