/*
 * Builds, on first use of the object, a map from Kotlin classes to serializers for primitives,
 * their arrays, unsigned types, Unit and Void. Each entry is put into a ClassMapBuilder in turn,
 * and the result of build becomes the serializers value. Each entry whose type may fail to load
 * has its own try block, so one missing class skips only its own entry.
 */
package unnamed

import kotlinx.serialization.builtins.serializer

object PrimitiveSerializers {
    val serializers: ClassMapBuilder = run {
        val map = ClassMapBuilder()
        checkNotNull(String.Companion)
        map.put(
            String::class,
            StringSerializer.INSTANCE
        )
        map.put(Char::class, CharSerializer)
        map.put(
            CharArray::class,
            CharArraySerializer
        )
        map.put(Double::class, DoubleSerializer)
        map.put(
            DoubleArray::class,
            DoubleArraySerializer
        )
        map.put(Float::class, FloatSerializer)
        map.put(FloatArray::class, FloatArraySerializer)
        map.put(Long::class, LongSerializer)
        map.put(LongArray::class, LongArraySerializer)
        // ULong uses the kotlinx builtins serializer() extension rather than a local serializer
        // object.
        map.put(ULong::class, ULong.serializer())
        map.put(Int::class, IntSerializer)
        map.put(IntArray::class, IntArraySerializer)
        map.put(UnsignedInt::class, UnsignedIntSerializer)
        map.put(Short::class, ShortSerializer)
        map.put(
            ShortArray::class,
            ShortArraySerializer
        )
        map.put(
            UnsignedShort::class,
            UShortSerializer
        )
        map.put(Byte::class, ByteSerializer)
        map.put(ByteArray::class, ByteArraySerializer)
        map.put(UnsignedByte::class, UnsignedByteSerializer)
        map.put(Boolean::class, BooleanSerializer)
        map.put(
            BooleanArray::class,
            kotlinx.serialization.builtins.BooleanArraySerializer()
        )
        map.put(Unit::class, UnitSerializer)
        map.put(Void::class, VoidSerializer)
        // The following types may be missing at runtime; they are registered only when present
        try {
            // NoClassDefFoundError and ClassNotFoundException are swallowed, so initialisation
            // goes on with the entry left out; any other throwable still propagates.
            map.put(TimeDuration::class, TimeDurationSerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            map.put(UnsignedLongArray::class, UnsignedLongArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            map.put(UnsignedIntArray::class, UnsignedIntArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            map.put(UnsignedShortArray::class, UnsignedShortArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            map.put(UnsignedByteArray::class, UnsignedByteArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            map.put(UniqueId::class, UniqueIdSerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        // build runs after every put, including the skipped ones, so the result holds only the
        // entries that were actually registered.
        map.build()
    }
}
