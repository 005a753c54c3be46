/*
 * Maps a requested class to a fixed handler object by exact class equality, tested in order, and
 * returns null for any class not listed.
 */
package unnamed

import kotlin.sequences.Sequence
import kotlin.text.Regex

class ClassMetadataResolver : MetadataResolverBase(0) {

    override fun resolve(source: TypeInfo): TypeHandler<*>? {
        val type = source.type
        return when {
            // Only Sequence itself matches here, because implementations of it are different
            // classes and fall through to null.
            type.isInterface && type == Sequence::class.java -> SequenceHandler
            type == Regex::class.java -> RegexHandler
            type == UnsignedByte::class.java -> UByteDeserializer
            type == UnsignedShort::class.java -> UShortDeserializer
            type == UnsignedInt::class.java -> UIntDeserializer
            type == TypographyUtils::class.java -> TypographyUtilsDeserializer
            else -> null
        }
    }
}
