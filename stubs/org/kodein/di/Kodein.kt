// Stand-in for Kodein 6's container calls (Kodein.lazy, Kodein.Module), as the older player screen makes them: they build Kodein 7's LazyDI and DI.Module.
package org.kodein.di

/**
 * Kodein 6's `Kodein` entry points. An object, as Kotlin reaches no nested class (DI.Module)
 * through a typealias.
 */
object Kodein {
    /** A container built from [init] on first use. */
    fun lazy(allowSilentOverride: Boolean = false, init: DI.MainBuilder.() -> Unit): LazyDI =
        DI.lazy(allowSilentOverride, init)

    /** A module named [name] whose bindings [init] declares. */
    fun Module(name: String, allowSilentOverride: Boolean = false, prefix: String = "", init: DI.Builder.() -> Unit): DI.Module =
        DI.Module(name, allowSilentOverride, prefix, init)
}
