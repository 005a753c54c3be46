/*
 * Holds the serial descriptors of Kotlin's four unsigned number types. isInlineDescriptor is true
 * only when a descriptor reports isInline and is also one of those four. A null argument throws
 * NullPointerException from getClass.
 */
package unnamed;

import java.util.Set;

import kotlin.ULong;

import kotlin.collections.ArraysKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class InlineDescriptors {
    public static final Set inlineDescriptors;

    static {
        kotlin.UInt.Companion.getClass();
        ULong.Companion.getClass();
        kotlin.UByte.Companion.getClass();
        kotlin.UShort.Companion.getClass();
        inlineDescriptors = ArraysKt.toSet(new SerialDescriptor[]{BuiltinSerializersKt.serializer(kotlin.UInt.Companion).getDescriptor(), BuiltinSerializersKt.serializer(ULong.Companion).getDescriptor(), BuiltinSerializersKt.serializer(kotlin.UByte.Companion).getDescriptor(), BuiltinSerializersKt.serializer(kotlin.UShort.Companion).getDescriptor()});
    }

    public static final boolean isInlineDescriptor(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return serialDescriptor.isInline() && inlineDescriptors.contains(serialDescriptor);
    }
}
