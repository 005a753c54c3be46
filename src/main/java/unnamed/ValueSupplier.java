/*
 * Supplier that picks one of three lookups on its source object by kind: kinds 0 and 1 have their
 * own branches, and any other kind takes the third.
 */
package unnamed;

public final class ValueSupplier implements yads.ut5 {
    public final int kind;
    public final Object source;

    public ValueSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // yads.ut5
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        // The source is cast to the type each branch expects, so a kind that does not match its
        // source fails with ClassCastException.
        switch (i) {
            case 0:
                return ((yads.mq2) obj).c();
            case 1:
                return yads.ol0.a((Class) obj);
            default:
                return yads.wp2.a((yads.kl0) obj);
        }
    }
}
