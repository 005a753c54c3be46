/*
 * Serializer for a typed object array that is built through an ArrayList. Decoded elements are
 * inserted into the list, and toResult allocates an array of the element class, sized to the list,
 * and copies the elements into it. valueSize and valueIterator read the array directly, and the
 * descriptor wraps the element serializer's descriptor.
 */
package unnamed

import java.lang.reflect.Array as ReflectArray
import java.util.ArrayList

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class ObjectArraySerializer<T : Any, E : T>(
    val elementClass: KClassRef<E>,
    serializer: KSerializer<E>
) : CollectionSerializerBase<E, Array<E>, ArrayList<E>>(serializer) {
    override val descriptor: SerialDescriptor = ElementListDescriptor(serializer.descriptor, 0)

    @Suppress("UNCHECKED_CAST")
    override fun toResult(builder: ArrayList<E>): Array<E> {
        val array = ReflectArray.newInstance(SharedHelpers.javaClassOf(elementClass), builder.size) as Array<E>
        return builder.toArray(array)
    }

    override fun toBuilder(o: Array<E>): ArrayList<E> = throw NullPointerException()

    override fun ArrayList<E>.insertElement(index: Int, element: E) {
        // add(index) shifts any later elements one place to the right.
        this.add(index, element)
    }

    override fun ArrayList<E>.builderSize(): Int = this.size

    override fun newBuilder(): ArrayList<E> = ArrayList<E>()

    override fun Array<E>.valueIterator(): Iterator<E> = this.iterator()

    override fun Array<E>.valueSize(): Int = this.size
}
