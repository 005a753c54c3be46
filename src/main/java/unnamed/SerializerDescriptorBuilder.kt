/*
 * Fills a serial class descriptor for a polymorphic base. Variant 0 adds a "type" string element
 * and a "value" element and copies the source annotations. The "value" descriptor is built by a
 * nested instance with variant 1, which adds one element for each named serializer in the source.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

class SerializerDescriptorBuilder(
    val source: PolymorphicInfo, val variant: Int
) : (SerialClassBuilder) -> Unit {
    override fun invoke(classBuilder: SerialClassBuilder) {
        // Any variant other than 0 takes the else branch.
        when (variant) {
            0 -> {
                classBuilder.addElement("type", String.serializer().descriptor)
                classBuilder.addElement(
                    "value", AppLogger.buildDescriptor(
                        "kotlinx.serialization.Sealed<${source.baseClass.simpleName}>",
                        SerialKindConstant.DEFAULT,
                        emptyArray<SerialDescriptor>(),
                        SerializerDescriptorBuilder(source, 1)
                    )
                )

                // Annotations are copied only for the outer descriptor, not for the nested "value"
                // one.
                classBuilder.annotations = source.annotations
            }

            else -> source.serializers.forEach { (name, serializer) ->
                classBuilder.addElement(name, serializer.descriptor)
            }
        }
    }
}
