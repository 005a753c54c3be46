/*
 * Function0 that either wraps its owner in an OwnerFactory or asks the owner for a new instance,
 * depending on kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FactoryInvoker implements Function0 {
    public final int kind;
    public final FactoryOwner owner;

    public FactoryInvoker(FactoryOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FactoryOwner owner = this.owner;
        // kind 0 returns a new OwnerFactory around owner. Every other kind calls
        // owner.createInstance() on each invoke, so repeated calls are not cached here.
        switch(kind) {
            case 0:
                return new OwnerFactory(owner);
            default:
                return owner.createInstance();
        }
    }
}
