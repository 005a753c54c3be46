/*
 * Creates one shared LocalProvider at class load, seeded with 0 and the default ValueFactories
 * factory.
 */
package unnamed;

public abstract class ModuleHolder {
    public static final LocalProvider localValue;

    static {
        ValueFactories defaultFactory = ValueFactories.defaultFactory;
        localValue = new LocalProvider(0, defaultFactory);
    }
}
