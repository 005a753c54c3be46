// The shrunk package's name for kotlinx-serialization's Json, as the account nav types import it (issue 5, wave 21c).
package im

typealias Json = kotlinx.serialization.json.Json
