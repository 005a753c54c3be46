package unnamed

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// kotlinx.serialization's public classes under the names that PolymorphicSerializer's merged
// descriptor lambda gives them.

/** The serializer of an open polymorphic base class (its baseClass and descriptor). */
typealias PolymorphicSerializerImpl = PolymorphicSerializer<*>

/** The polymorphic descriptor kinds. */
object PolymorphicKinds {
    @JvmField
    val OPEN: PolymorphicKind = PolymorphicKind.OPEN

    @JvmField
    val SEALED: PolymorphicKind = PolymorphicKind.SEALED
}

/** Descriptor building through kotlinx.serialization's buildSerialDescriptor. */
object DescriptorBuilders {
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
}
