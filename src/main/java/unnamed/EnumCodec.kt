@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * SwitchedAction's case 20 is kotlinx.serialization's enum serializer building its descriptor: the
 * one given to it, or one named after the enum with an element per constant.
 */

/** A descriptor built element by element. */
internal typealias ElementDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** An enum's descriptor. */
internal typealias EnumTypeDescriptor = kotlinx.serialization.internal.EnumDescriptor

/** The enum serializer as the case reads it (its given descriptor and its constants are private in the library). */
interface EnumCodec {
    val descriptor: SerialDescriptor?

    val values: Array<out Enum<*>>
}
