package unnamed

import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/** The container's instance of T, on first read (Kodein's instance under the fragments' name). */
inline fun <reified T : Any> DIAware.inject(tag: Any? = null): LazyDelegate<T> = instance(tag)

/** The container's instance of T from its factory binding, given the argument fArg makes. */
inline fun <reified A : Any, reified T : Any> DIAware.inject(tag: Any?, noinline fArg: () -> A): LazyDelegate<T> =
    instance(tag, fArg)
