// Builds a sign-in screen's Out: it holds the first state, and source(block) adds a suspend block that the runtime
// starts with the screen (in the order they were added).
package ru.evtatia.sdk.march

open class OutBuilder(@JvmField var state: Any?) {
    @JvmField
    val sources: MutableList<suspend () -> Unit> = ArrayList()

    fun source(block: suspend () -> Unit) {
        sources.add(block)
    }
}
