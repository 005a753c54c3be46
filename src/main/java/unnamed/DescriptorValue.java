/*
 * SizeSpec subclass, built with super argument 15, that carries a descriptor, an enabled flag and
 * an arbitrary value, plus a holder created from the descriptor at construction.
 */
package unnamed;

public final class DescriptorValue extends SizeSpec {
    public final Descriptor descriptor;
    public final boolean enabled;
    public final DescriptorHolder holder;
    public final Object value;

    public DescriptorValue(Descriptor descriptor, boolean enabled, Object value) {
        super(15);
        this.descriptor = descriptor;
        this.enabled = enabled;
        this.value = value;
        DescriptorHolder descriptorHolder = Checks.createHolder(descriptor);
        // getClass() acts as a null check, so a null holder from Checks.createHolder throws
        // NullPointerException here.
        descriptorHolder.getClass();
        this.holder = descriptorHolder;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.descriptor;
    }
}
