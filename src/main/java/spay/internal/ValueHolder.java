/*
 * Base StoreAction carrying one value fixed at construction.
 */
package spay.internal;

public abstract class ValueHolder implements StoreAction {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
