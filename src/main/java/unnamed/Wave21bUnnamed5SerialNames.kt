// kotlinx-serialization's internal-API helpers that the decompiled serializers call by a lower-case name.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor of an inline (value) class over a primitive: kotlinx's InlinePrimitiveDescriptor. */
internal fun <T> inlinePrimitiveDescriptor(name: String, primitiveSerializer: KSerializer<T>): SerialDescriptor =
    kotlinx.serialization.internal.InlinePrimitiveDescriptor(name, primitiveSerializer)
