/*
 * Contract for a keyed entry with a readable and writable state, a transition, and an apply
 * action.
 */
package unnamed;

public interface StatefulEntry {
    EntryState getState();

    void apply();

    void setState(EntryState state);

    EntryTransition getTransition();

    Object getKey();
}
