package spay.internal;

/** What a {@link Store}'s select is asked for (StoreKey's constants are the queries). */
public interface StoreQuery {
}
