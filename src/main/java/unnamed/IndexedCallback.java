package unnamed;

/**
 * Pairs an owner with a kind that is fixed at construction.
 */
public final class IndexedCallback implements CallbackTarget {

    public final int kind;

    public final CallbackOwner owner;

    public IndexedCallback(CallbackOwner owner, int kind) { this.kind = kind; this.owner = owner; }

    /** A callback of the kind alone, with no owner (ReadersViewModel's and MultiTypeHolder2's). */
    public IndexedCallback(int kind) { this(null, kind); }

}
