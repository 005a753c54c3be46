/*
 * Supplier that calls its delegate at most once per instance and caches the result. It uses
 * double-checked locking on a volatile flag, so calls after the first read the value without
 * taking the lock.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class MemoizingSupplier implements yads.ut5, Serializable {
    public transient volatile boolean initialized;
    public final yads.ut5 delegate;
    public final transient Object lock = new Object();
    public transient Object value;

    public MemoizingSupplier(yads.ut5 delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * The lock and cached value are transient, so a deserialized copy is replaced with a fresh
     * instance that will call the delegate again.
     */
    private Object readResolve() {
        return new MemoizingSupplier(this.delegate);
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // value is written before the volatile flag, so a thread that sees initialized
                    // as true without locking also sees the value.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        // Before the first get the delegate itself is shown; after it, the cached result is shown.
        if (this.initialized) {
            obj = "<supplier that returned " + this.value + ">";
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
