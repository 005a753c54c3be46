/*
 * Plugs DoubleArray into the z6c base. d reports size, g wraps an existing array in a qd5 builder
 * counted to its length, f appends one decoded element per index, k encodes the first size
 * elements, and j supplies the empty array.
 */
package unnamed

import kotlinx.serialization.KSerializer

/**
 * Serializer of [DoubleArray] values built on a [Double] element serializer.
 */
class sd5(serializer: KSerializer<Double>) : z6c<Double, DoubleArray, qd5>(serializer) {

    override fun d(collection: DoubleArray): Int = collection.size

    override fun g(collection: DoubleArray): qd5 {
        val builder = qd5()
        builder.a = collection
        builder.b = collection.size
        builder.b(10)
        return builder
    }

    override fun j(): DoubleArray = DoubleArray(0)

    override fun f(decoder: zp2, index: Int, builder: qd5) {
        val value = decoder.C(b, index)
        o6c.c(builder)
        // The value goes in at the current count, which then advances, so elements keep decode
        // order.
        builder.a[builder.b++] = value
    }

    override fun k(encoder: bq2, content: DoubleArray, size: Int) {
        for (i in 0 until size)
            encoder.L(b, i, content[i])
    }

    companion object {
        @JvmField
        val c = sd5(de5.a)
    }
}
