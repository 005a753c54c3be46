/*
 * Calls a reflected method with one of three receiver conventions chosen by mode. The argument
 * array is passed to ViewModelDelegateFactory.checkArguments before any invocation.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends MethodCallerBase {
    public final int mode;

    public MethodInvoker(Method method, boolean bound, int index, int mode) {
        super(method, bound, index);
        this.mode = mode;
    }

    // Mode 0 takes the receiver from the first argument, mode 1 checks and drops it, other modes call statically.
    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // A null array throws NullPointerException here.
        args.getClass();
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                ViewModelDelegateFactory.checkArguments(this, args);
                return invokeMethod(null, args);
            }
            ViewModelDelegateFactory.checkArguments(this, args);
            checkInstance(ArrayUtilsKt.first(args));
            // For example, mode 1 with [recv, a, b] checks recv as the instance, then invokes with
            // a null receiver and [a, b]. A one-element array invokes with no arguments.
            return invokeMethod(null, args.length <= 1 ? new Object[0] : ArrayCopyUtils.copyOfRange(1, args.length, args));
        }
        ViewModelDelegateFactory.checkArguments(this, args);
        // If checkArguments lets an empty array through, args[0] throws
        // ArrayIndexOutOfBoundsException.
        return invokeMethod(args[0], args.length <= 1 ? new Object[0] : ArrayCopyUtils.copyOfRange(1, args.length, args));
    }
}
