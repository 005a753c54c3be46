/*
 * Singleton function reference to je6.emit: invoke casts its first argument to je6 and forwards
 * the value and the continuation to it.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal object EmitFunctionReference : FunctionReferenceImpl(3, je6::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), fs6 { override fun invoke(obj1: Any?, obj2: Any?, obj3: Any?): Any? {
            return (obj1 as je6).emit(obj2, obj3 as a13<Any>)
        }
}
