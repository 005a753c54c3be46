/*
 * Contract for a store that is read through select and changed through dispatch.
 */
package spay.internal;

public interface Store {
    Object select(StoreQuery selector);

    void dispatch(StoreAction action);
}
