// Stand-in for more of the FP SDK's shrunk internals (not in the tree) that SearchActionFunction's kinds 28-29 reach: the SDK never runs here, so its log level is only logged and no instance starts.
package ru.fp.sdk.corext

/** A start request: its config holder (d). */
class n9(@JvmField val d: Lazy<Any?>)

/** The config holder: the config (e). */
class gh(@JvmField val e: Lazy<Any?>)

/** The log level. */
class gc

/** The log level's name. */
object rk {
    @JvmStatic
    fun b(level: gc): String = "default"
}

/** A check that the config's extra entries are met; none are set here. */
object t3 {
    @JvmStatic
    fun C(entry: Any?) = Unit
}

/** A data format of the config. */
interface wl

/** A format with flags (c). */
class hi(@JvmField val c: Collection<Any?>) : wl

class ib : wl

class b7 : wl

class t4 : wl
