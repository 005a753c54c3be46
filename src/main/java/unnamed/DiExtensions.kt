package unnamed

import org.kodein.di.DirectDI
import org.kodein.di.Instance
import org.kodein.di.LazyDelegate
import org.kodein.di.direct
import org.kodein.type.TypeToken

/**
 * Look-ups in a DI container by type token: [instance] gives a property delegate that resolves on
 * first read, [direct] resolves at once.
 */
object DiExtensions {
    @JvmStatic
    fun <T : Any> instance(aware: org.kodein.di.DIAware, type: TypeToken<out T>, tag: Any?): LazyDelegate<T> =
        aware.Instance(type, tag)

    /** The same, for a binding that takes an argument: [arg] gives it on first read. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> instanceWithArgument(
        aware: org.kodein.di.DIAware,
        argType: TypeToken<*>,
        type: TypeToken<T>,
        tag: Any?,
        arg: () -> Any?
    ): LazyDelegate<T> = aware.Instance(argType as TypeToken<in Any?>, type, tag, arg)

    @JvmStatic
    fun direct(aware: org.kodein.di.DIAware): Direct = Direct(aware.direct)

    /** A container that resolves at once. */
    class Direct(val direct: DirectDI) {
        fun <T : Any> instance(type: TypeToken<T>, tag: Any?): T = direct.Instance(type, tag)
    }
}

fun <T : Any> diInstance(aware: org.kodein.di.DIAware, type: TypeToken<out T>, tag: Any?): LazyDelegate<T> =
    DiExtensions.instance(aware, type, tag)
