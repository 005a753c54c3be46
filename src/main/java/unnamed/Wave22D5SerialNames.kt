package unnamed

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/** The serializer of [type] as [module] resolves it (kotlinx's `serializer(KType)`; KotlinxResponseConverter's bodies). */
fun SerializerLookup.forType(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)

/** The serializers module of the codec's JSON. */
val JsonCodec.module: SerializersModule get() = json.serializersModule
