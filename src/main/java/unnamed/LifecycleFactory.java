/*
 * Three shared instances, each built with argument 0, that differ only by identity.
 */
package unnamed;

public final class LifecycleFactory extends ViewModelDelegateFactory {
    public static final LifecycleFactory FIRST = new LifecycleFactory();
    public static final LifecycleFactory SECOND = new LifecycleFactory();
    public static final LifecycleFactory THIRD = new LifecycleFactory();

    public LifecycleFactory() {
        super(0);
    }
}
