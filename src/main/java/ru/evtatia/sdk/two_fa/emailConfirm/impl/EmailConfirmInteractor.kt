package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

/**
 * Email confirm backend interactions.
 */
internal interface EmailConfirmInteractor {

    /**
     * Start auth session using email
     *
     * @param processId process id
     * @return [EmailConfirm.Action.SessionStartFail] or [EmailConfirm.Action.SessionStartSuccess] action
     */
    suspend fun startAuthSession(processId: String): EmailConfirm.Action

    /**
     * Validate entered code
     *
     * @param confirmCode entered code
     * @param validCodeLenght required code lenght
     * @return [EmailConfirm.Action.UpdateCode]
     */
    suspend fun validateCode(confirmCode: String, validCodeLenght: Int): EmailConfirm.Action

    /**
     * Confirm entered code
     *
     * @param processId process id
     * @param code entered code
     * @return [EmailConfirm.Action.TechnicalFailure], or [EmailConfirm.Action.ConfirmFail] or [EmailConfirm.Action.ConfirmSuccess]
     */
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): EmailConfirm.Action
}
