/*
 * An xu that is always empty: find returns null, isEmpty is true, and iteration uses the shared
 * pr5.b.
 */
package unnamed;

import java.util.Iterator;

public final class NoAnnotations implements xu {
    public NoAnnotations() {
    }

    @Override
    public final boolean contains(mn6 mn6Var) {
        return ln0.B(this, mn6Var);
    }

    @Override // unnamed.xu
    public final hu find(mn6 mn6Var) {
        // A null argument still throws NullPointerException here, before null is returned.
        mn6Var.getClass();
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        StoryFilter.INSTANCE.getClass();
        return pr5.b;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
