package unnamed

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** kotlinx.serialization's descriptor builder, as the map serializers fill it. */
typealias DescriptorBuilder = ClassSerialDescriptorBuilder

/** A regex template's variables by name. */
typealias VariableMap = Map<String, Any?>
