/*
 * Handles calls on a java.lang.reflect.Proxy so that a Kotlin function can stand in for a
 * single-method interface, with the interface shape chosen by mode. In mode 0 the proxy answers a
 * one-argument accept call by checking the argument against target and passing it to callback,
 * then returns Unit. In any other mode it answers a one-argument test call the same way and
 * returns the callback's result as a Boolean. Both modes also handle equals, hashCode and
 * toString, and any other method throws UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class FunctionProxyHandler(
    val target: KClassRef<*>,
    val callback: (Any?) -> Any?,
    var mode: Int
) : InvocationHandler {

    /**
     * Only mode 1 hashes by the callback; mode 0 and every other value fall back to the handler's
     * identity hash.
     */
    override fun hashCode(): Int {
        return when (mode) {
            1 -> callback.hashCode()
            else -> super.hashCode()
        }
    }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (mode == 0) {
            // args is null for zero-argument calls, so the null check together with the size check
            // accepts only one-argument accept calls.
            if (method.name == "accept" && args != null && args.size == 1) {
                val arg0 = args[0]
                TypeChecks.requireInstance(target, arg0)
                callback.invoke(arg0)
                return Unit
            } else
                if (method.name == "equals"
                    && method.returnType == Boolean::class.java
                    && args != null
                    && args.size == 1
                ) {
                    // Equality is proxy identity, so two proxies around the same callback are
                    // unequal even though they hash alike.
                    return proxy === args[0]
                } else
                    if (method.name == "hashCode"
                        && method.returnType == Int::class.java && args == null
                    ) {
                        return callback.hashCode();
                    } else
                        if (method.name == "toString"
                            && method.returnType == String::class.java && args == null
                        ) {
                            return callback.toString();
                        } else {
                            throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: $args")
                        }
        } else {
            if (method.name == "test" && method.returnType == Boolean::class.java && args != null && args.size == 1) {
                val arg0 = args[0]
                TypeChecks.requireInstance(target, arg0)
                // The argument is force-unwrapped, so a null that gets past requireInstance throws
                // NullPointerException, and a non-Boolean result throws ClassCastException.
                return callback(arg0!!) as Boolean;
            } else
                if (method.name == "equals"
                    && method.returnType == Boolean::class.java
                    && args != null
                    && args.size == 1
                ) {
                    val arg0 = args[0]
                    return proxy === arg0
                } else
                    if (method.name == "hashCode"
                        && method.returnType == Int::class.java && args == null
                    ) {
                        // Delegates to this handler's own hashCode, which uses the callback's hash
                        // only in mode 1; in mode 2, for example, the proxy reports the handler's
                        // identity hash.
                        return hashCode()
                    } else
                        if (method.name == "toString"
                            && method.returnType == String::class.java && args == null
                        ) {
                            return toString()
                        } else {
                            throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: $args")
                        }
        }
    }

    override fun toString(): String {
        return when (mode) {
            1 -> callback.toString()
            else -> super.toString()
        }
    }
}
