package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * The standard library's lazy (kotlin.LazyKt) under the name callers give it. Made with a context
 * (as a service does with itself), it is the property delegate of the DI container closest to that
 * context, found on first read.
 */
public final class LazyFactory {
    private final Function0<? extends android.content.Context> context;
    private org.kodein.di.DI container;

    private LazyFactory() {
        context = null;
    }

    public LazyFactory(Function0<? extends android.content.Context> context) {
        this.context = context;
    }

    public synchronized org.kodein.di.DI getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        if (container == null) container = org.kodein.di.android.ClosestDIKt.closestDI(thisRef, context.invoke());
        return container;
    }

    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> create(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
