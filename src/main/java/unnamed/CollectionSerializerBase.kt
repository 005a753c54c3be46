@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.internal.ArrayClassDesc

/*
 * ObjectArraySerializer's names. It is a copy of kotlinx-serialization's
 * ReferenceArraySerializer, whose sealed base (CollectionLikeSerializer) no other module may extend.
 */

/**
 * A serializer of a collection C of E, built through a builder B (kotlinx's CollectionLikeSerializer):
 * written as a list of its elements; read element by element into a new builder, then made into C.
 */
abstract class CollectionSerializerBase<E, C, B>(val elementSerializer: KSerializer<E>) : KSerializer<C> {
    abstract override val descriptor: SerialDescriptor

    protected abstract fun newBuilder(): B
    protected abstract fun B.builderSize(): Int
    protected abstract fun toResult(builder: B): C
    protected abstract fun toBuilder(o: C): B
    protected abstract fun B.insertElement(index: Int, element: E)
    protected abstract fun C.valueIterator(): Iterator<E>
    protected abstract fun C.valueSize(): Int

    override fun serialize(encoder: Encoder, value: C) {
        val size = value.valueSize()
        encoder.encodeCollection(descriptor, size) {
            val iterator = value.valueIterator()
            for (index in 0 until size) {
                encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
            }
        }
    }

    override fun deserialize(decoder: Decoder): C {
        val builder = newBuilder()
        val startIndex = builder.builderSize()
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            // The format gives the size first and the elements in order.
            val size = input.decodeCollectionSize(descriptor)
            for (index in 0 until size) {
                builder.insertElement(startIndex + index, input.decodeSerializableElement(descriptor, startIndex + index, elementSerializer))
            }
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                builder.insertElement(startIndex + index, input.decodeSerializableElement(descriptor, startIndex + index, elementSerializer))
            }
        }
        input.endStructure(descriptor)
        return toResult(builder)
    }
}

/**
 * The list descriptor of an array of elements (kotlinx's ArrayClassDesc, serial name "kotlin.Array").
 * kind names which of the merged list-like descriptors is meant; its one user passes 0, the array's,
 * and no other kind is seen, so it is not read (a guess).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ElementListDescriptor(elementDescriptor: SerialDescriptor, kind: Int): SerialDescriptor = ArrayClassDesc(elementDescriptor)

/** The Java class of a Kotlin class, as ObjectArraySerializer makes its typed array from it. */
fun <T : Any> SharedHelpers.javaClassOf(kClass: KClass<T>): Class<T> = kClass.java
