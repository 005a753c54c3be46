// Stand-in for the SPay SDK's shrunk internals that TaggedAdapter calls (their code is not in the tree): a value
// callback (zm), a screen holder whose view is never attached (zi), a view's list of values (ix), the not-attached
// failure (Xk.b), and the installation-id block (nv), whose body is lost.
package app.spay

import kotlin.coroutines.Continuation

interface zm {
    fun a(value: Int)
}

open class zi {
    @JvmField
    var c: Any? = null
}

open class ix {
    @JvmField
    val j = Values()

    class Values {
        @JvmField
        val c = ArrayList<Int>()

        fun a(index: Int, value: Int) = c.add(index, value)
    }
}

object Xk {
    @JvmField
    val b: Throwable = IllegalStateException("no view attached")
}

class nv(@JvmField val a: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? =
        throw NotImplementedError("lost: the installation identifier's source (nv kind $kind)")
}
