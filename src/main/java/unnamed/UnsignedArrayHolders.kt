// The standard library's unsigned arrays under the names ArrayUtils gives them; storage is their byte,
// short, int or long array (the shrinker's name for the arrays' backing field).
@file:OptIn(ExperimentalUnsignedTypes::class)

package unnamed

typealias UByteArrayHolder = UByteArray
typealias UShortArrayHolder = UShortArray
typealias UIntArrayHolder = UIntArray
typealias ULongArrayHolder = ULongArray

val UByteArray.storage: ByteArray get() = asByteArray()
val UShortArray.storage: ShortArray get() = asShortArray()
val UIntArray.storage: IntArray get() = asIntArray()
val ULongArray.storage: LongArray get() = asLongArray()
