/*
 * Abstract base that gives each subclass a fixed integer id.
 */
package unnamed;

public abstract class TypedId {
    public final int id;

    public TypedId(int id) {
        this.id = id;
    }
}
