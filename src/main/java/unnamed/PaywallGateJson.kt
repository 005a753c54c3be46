package unnamed

import kotlinx.serialization.json.Json

/** The JSON that the gate's stored state is read with, as SharedDataStore writes it. */
private val gateStateJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

val SharedDataStore.json: Json get() = gateStateJson

