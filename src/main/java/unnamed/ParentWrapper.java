/*
 * WrapperBase subtype carrying one ParentNode reference, fixed at construction.
 */
package unnamed;

public final class ParentWrapper extends WrapperBase {
    public final ParentNode parent;

    public ParentWrapper(ParentNode parentNode) {
        this.parent = parentNode;
    }
}
