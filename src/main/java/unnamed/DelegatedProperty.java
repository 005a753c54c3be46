package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** A delegated property's reference, as the compiler records it for the delegate. */
public final class DelegatedProperty extends MutablePropertyReference1Impl {
    public DelegatedProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
