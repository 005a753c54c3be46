/*
 * TextValue holding a name; a null name fails at construction.
 */
package spay.internal;

public final class NamedString extends TextValue {
    public final String name;

    public NamedString(String n) {
        super();
        n.getClass();
        this.name = n;
    }
}
