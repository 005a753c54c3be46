package ru.evtatia.sdk.two_fa.emailConfirm.impl

/** The two-factor e-mail step's dependencies: the interactor that has the service start its session and check codes. */
class EmailConfirmDependencies internal constructor(@JvmField internal val interactor: EmailConfirmInteractor) {

    /** Starts the process's e-mail session through the interactor: the EmailConfirm action that tells how it went. */
    suspend fun loadState(processId: String): Any = interactor.startAuthSession(processId)

    /** Checks the entered code through the interactor: the EmailConfirm action that tells how it went. */
    suspend fun updateState(processId: String, code: String, attemptsLeft: Int): Any =
        interactor.confirmCode(processId, code, attemptsLeft)
}
