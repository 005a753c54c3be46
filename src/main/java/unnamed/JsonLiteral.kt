/*
 * A JSON primitive whose content is the toString of any body, with lenient deciding both isString
 * and whether toString quotes the content.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

class JsonLiteral(
    body: Any,
    private val lenient: Boolean,
    private val descriptor: SerialDescriptor?
) : JsonPrimitive() {
    override val content: String = body.toString()

    init {
        // Only inline descriptors or none are accepted; a non-inline descriptor throws
        // IllegalArgumentException at construction.
        require(descriptor == null || descriptor.isInline)
    }

    override val isString: Boolean get() = lenient

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as JsonLiteral

        // The descriptor is left out of equality and hashing, so literals that differ only by
        // descriptor are equal.
        if (lenient != other.lenient) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lenient.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // For body 42, toString gives 42 when lenient is false and the appendQuoted form of 42
        // when lenient is true.
        return if (!lenient) {
            content
        } else {
            buildString { appendQuoted(content) }
        }
    }
}
