@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

// kotlinx-serialization's internal-API helpers that the decompiled serializers call by a lower-case name.

/** The descriptor of an inline (value) class over a primitive: kotlinx's InlinePrimitiveDescriptor. */
internal fun <T> inlinePrimitiveDescriptor(name: String, primitiveSerializer: KSerializer<T>): SerialDescriptor =
    kotlinx.serialization.internal.InlinePrimitiveDescriptor(name, primitiveSerializer)

/** The serializer of [type] as [module] resolves it (kotlinx's `serializer(KType)`; KotlinxResponseConverter's bodies). */
fun SerializerLookup.forType(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)

/** The serializers module of the codec's JSON. */
val JsonCodec.module: SerializersModule get() = json.serializersModule
