// The business logic of the other sign-in screens that ActionMapper builds with it: by variant the aux token's issue
// (0) and the social accounts' (3), and with two dependencies (an interactor and the analytics adapter) LoginEnter,
// PasswordFinish and SelectAccount. The logic is not in the tree: an action fails, and the runtime shows the failure
// (the screen's error notice), so no sign-in succeeds.
package ru.evtatia.sdk.auth.auxToken.impl

class SharedBusinessLogic(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: Any?,
    val dependency: Any?,
    val variant: Int,
) : suspend (Any?) -> Unit {

    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        variant: Int,
    ) : this(showState, showEffect, source, interactor, null, variant)

    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        dependency: Any?,
    ) : this(showState, showEffect, source, interactor, dependency, WITH_ANALYTICS)

    override suspend fun invoke(action: Any?) {
        throw NotImplementedError("lost: the sign-in screen's business logic (variant $variant)")
    }

    companion object {
        const val WITH_ANALYTICS = -1
    }
}
