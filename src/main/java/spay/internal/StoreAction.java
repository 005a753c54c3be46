package spay.internal;

/** What a {@link Store}'s dispatch is handed to change its state (the ValueHolder updates). */
public interface StoreAction {
}
