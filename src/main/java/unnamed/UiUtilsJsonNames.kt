@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonConfiguration

/*
 * kotlinx.serialization's names as MultiTask's alternative-names map reads them.
 */
typealias AlternativeJsonNames = kotlinx.serialization.json.JsonNames

/** The enum kind of a descriptor. */
class EnumKind private constructor() {
    companion object {
        @JvmField
        val INSTANCE: SerialKind = SerialKind.ENUM
    }
}

/** The codec's JSON configuration. */
val JsonCodec.configuration: JsonConfiguration
    get() = json.configuration

object JsonNamingChecks {
    /** Whether the descriptor's names are read case-insensitively: an enum under a case-insensitive codec. */
    @JvmStatic
    fun check(codec: JsonCodec, descriptor: SerialDescriptor): Boolean =
        codec.json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
}
