/*
 * Immutable holder that ties an interface class to its implementation class and the
 * InstanceFactory given for that pair.
 */
package unnamed;

public final class ClassTriple {

    public final Class interfaceClass;
    public final Class implClass;
    public final InstanceFactory factory;

    public ClassTriple(Class interfaceClass, Class implClass, InstanceFactory factory) {
        this.interfaceClass = interfaceClass;
        this.implClass = implClass;
        this.factory = factory;
    }

}
