package unnamed;

/**
 * Pairs an owner with a kind that is fixed at construction.
 * An event-bus handler (MultiTypeHolder2's kind 27 subscribes it); each kind holds its owner as
 * an Object, and the callers here give none.
 */
public final class IndexedCallback implements EventBusHandler {

    public final int kind;

    public final Object owner;

    public IndexedCallback(Object owner, int kind) { this.kind = kind; this.owner = owner; }

    /** A callback of the kind alone, with no owner (ReadersViewModel's and MultiTypeHolder2's). */
    public IndexedCallback(int kind) { this(null, kind); }

}
