@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json

/*
 * kotlinx.serialization's names as SwitchedAction case 27 (the alternative-names map) reads them.
 */

/** The alternative names of an element (@JsonNames). */
typealias AlternativeNames = kotlinx.serialization.json.JsonNames

/** The serial kinds the case compares with. */
object KindConstants {
    @JvmField
    val enumKind: SerialKind = SerialKind.ENUM
}

object JsonNamesValidator {
    /** Whether the descriptor's names are read case-insensitively: an enum under a case-insensitive format. */
    @JvmStatic
    fun validate(json: Json, descriptor: SerialDescriptor): Boolean =
        json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
}

/** The name of element [index]. */
fun SerialDescriptor.f(index: Int): String = getElementName(index)
