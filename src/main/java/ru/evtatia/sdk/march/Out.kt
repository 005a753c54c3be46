// A sign-in screen's start as its view model's runtime takes it: the first state and the sources (suspend blocks)
// that the runtime starts with it.
package ru.evtatia.sdk.march

open class Out(
    val state: Any?,
    val sources: List<suspend () -> Unit>,
)
