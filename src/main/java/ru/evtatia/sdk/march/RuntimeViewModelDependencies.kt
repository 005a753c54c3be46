// What the sign-in runtime hands a screen's start (its Out) and its business logic: showState moves the screen to a
// new state, showEffect sends it a one-off effect, source starts a piece of work (a suspend block) in the view model.
package ru.evtatia.sdk.march

class RuntimeViewModelDependencies(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
)
