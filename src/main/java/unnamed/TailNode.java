/*
 * StateHolder that prints as "<tail>" and sets removed to true on attach and to false on detach.
 */
package unnamed;

public final class TailNode extends StateHolder {
    public boolean removed;

    @Override
    public final void onAttach() {
        this.removed = true;
    }

    @Override
    public final void onDetach() {
        this.removed = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
