// Stand-in for Kodein 6's generic retrieval (org.kodein.di.generic.instance): the same look-up through Kodein 7's DI.
package org.kodein.di.generic

import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.di.instance as diInstance

/** The bound instance of [T] (under [tag]), looked up on first read. */
inline fun <reified T : Any> DIAware.instance(tag: Any? = null): LazyDelegate<T> = diInstance(tag)

/** The instance of [T] that the factory bound for [A] makes from [arg] (under [tag]), looked up on first read. */
inline fun <reified A : Any, reified T : Any> DIAware.instance(tag: Any? = null, arg: A): LazyDelegate<T> = diInstance(tag, arg)
