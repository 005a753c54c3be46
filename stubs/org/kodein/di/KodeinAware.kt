// Stand-in for Kodein 6's names (KodeinAware, KodeinContext, AnyKodeinContext), which one older file uses; they sit on Kodein 7's DI, the build's container.
package org.kodein.di

/** A Kodein 6 style DI-aware object: its container, context and trigger are those it gives as DIAware. */
interface KodeinAware : DIAware {
    val kodein: DI
    val kodeinContext: DIContext<*> get() = AnyKodeinContext
    val kodeinTrigger: DITrigger? get() = null

    override val di: DI get() = kodein
    override val diContext: DIContext<*> get() = kodeinContext
    override val diTrigger: DITrigger? get() = kodeinTrigger
}

typealias KodeinContext<C> = DIContext<C>

/** The context of no particular object (Kodein 7 keeps its own one internal). */
val AnyKodeinContext: DIContext<Any> = DIContext(org.kodein.type.TypeToken.Any, Any())
