package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The VM's sun.misc.Unsafe, read once from its theUnsafe field, for the lock-free nodes' raw field access. */
public final class UnsafeHolder {
    public static final Unsafe unsafe;
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
        UNSAFE = unsafe;
    }

    private UnsafeHolder() {
    }
}
