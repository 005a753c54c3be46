// The names of the primitive serializers' table (PrimitiveSerializers, kotlinx serialization's built-in
// class-to-serializer map as the compiled code lists it): Kotlin's unsigned, duration and UUID types under the
// names the table gives them, each serializer the library's public one, and the map's builder.
@file:OptIn(ExperimentalUnsignedTypes::class, ExperimentalSerializationApi::class, kotlin.uuid.ExperimentalUuidApi::class)

package unnamed

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.Uuid
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ByteArraySerializer as byteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer as charArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer as doubleArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer as intArraySerializer
import kotlinx.serialization.builtins.LongArraySerializer as longArraySerializer
import kotlinx.serialization.builtins.NothingSerializer as nothingSerializer
import kotlinx.serialization.builtins.ShortArraySerializer as shortArraySerializer
import kotlinx.serialization.builtins.UByteArraySerializer as uByteArraySerializer
import kotlinx.serialization.builtins.UIntArraySerializer as uIntArraySerializer
import kotlinx.serialization.builtins.ULongArraySerializer as uLongArraySerializer
import kotlinx.serialization.builtins.UShortArraySerializer as uShortArraySerializer

typealias UnsignedInt = UInt
typealias UnsignedByte = UByte
typealias TimeDuration = Duration
typealias UnsignedLongArray = ULongArray
typealias UnsignedIntArray = UIntArray
typealias UnsignedShortArray = UShortArray
typealias UnsignedByteArray = UByteArray
typealias UniqueId = Uuid

val CharSerializer: KSerializer<Char> = Char.serializer()
val CharArraySerializer: KSerializer<CharArray> = charArraySerializer()
val DoubleSerializer: KSerializer<Double> = Double.serializer()
val DoubleArraySerializer: KSerializer<DoubleArray> = doubleArraySerializer()
val FloatSerializer: KSerializer<Float> = Float.serializer()
val LongSerializer: KSerializer<Long> = Long.serializer()
val LongArraySerializer: KSerializer<LongArray> = longArraySerializer()
val IntSerializer: KSerializer<Int> = Int.serializer()
val IntArraySerializer: KSerializer<IntArray> = intArraySerializer()
val UnsignedIntSerializer: KSerializer<UInt> = UInt.serializer()
val ShortSerializer: KSerializer<Short> = Short.serializer()
val ShortArraySerializer: KSerializer<ShortArray> = shortArraySerializer()
val ByteSerializer: KSerializer<Byte> = Byte.serializer()
val ByteArraySerializer: KSerializer<ByteArray> = byteArraySerializer()
val UnsignedByteSerializer: KSerializer<UByte> = UByte.serializer()
val BooleanSerializer: KSerializer<Boolean> = Boolean.serializer()
val UnitSerializer: KSerializer<Unit> = Unit.serializer()

/** Nothing's serializer: the table lists Nothing under its Java class, Void. */
val VoidSerializer: KSerializer<Nothing> = nothingSerializer()
val TimeDurationSerializer: KSerializer<Duration> = Duration.serializer()
val UnsignedLongArraySerializer: KSerializer<ULongArray> = uLongArraySerializer()
val UnsignedIntArraySerializer: KSerializer<UIntArray> = uIntArraySerializer()
val UnsignedShortArraySerializer: KSerializer<UShortArray> = uShortArraySerializer()
val UnsignedByteArraySerializer: KSerializer<UByteArray> = uByteArraySerializer()
/** Typed without Uuid, so that the table (which opts in to nothing) may list it. */
val UniqueIdSerializer: KSerializer<*> = Uuid.serializer()

/**
 * The class-to-serializer map while the table is filled: put adds an entry, build ends the filling and hands back
 * the same map, read-only from then on (a put after build fails).
 */
class ClassMapBuilder private constructor(
    private val map: LinkedHashMap<KClass<*>, KSerializer<*>>,
) : Map<KClass<*>, KSerializer<*>> by map {
    constructor() : this(LinkedHashMap())

    private var built = false

    fun put(key: KClass<*>, serializer: KSerializer<*>): KSerializer<*>? {
        check(!built) { "The serializers' map is already built." }
        return map.put(key, serializer)
    }

    fun build(): ClassMapBuilder {
        built = true
        return this
    }
}
