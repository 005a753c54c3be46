package unnamed;

import java.util.Set;

import kotlin.ULong;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Holds the four descriptors from the holder classes that count as inline here.
 */
public abstract class InlineDescriptors {
    public static final Set inlineDescriptors;

    static {
        // Reading each companion loads and initializes its class before the set is built from the
        // holders.
        UIntSerialInfo.companion.getClass();
        ULong.Companion.getClass();
        UByteSerialInfo.companion.getClass();
        UShortSerialInfo.companion.getClass();
        inlineDescriptors = ArrayUtils.toSet(new SerialDescriptor[]{UIntDescriptorHolder.descriptor, ULongDescriptorHolder.descriptor, UByteDescriptorHolder.descriptor, UShortDescriptorHolder.descriptor});
    }

    /**
     * Needs a non-null descriptor and is true only if it is inline and is one of the four in the
     * set.
     */
    public static final boolean isInlineDescriptor(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return serialDescriptor.isInline() && inlineDescriptors.contains(serialDescriptor);
    }
}
