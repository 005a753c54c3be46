package ru.evtatia.sdk.auth.api.passwordRecovery.method

/**
 * The password-recovery choose-account answer: an error (PasswordRecoveryChooseAccountErrorResponse) or a success,
 * as ChooseAccountDeserializer tells them apart by the "error" key.
 */
internal abstract class PasswordRecoveryChooseAccountResponse

/**
 * The password-recovery choose-account answer without an "error" key (ChooseAccountDeserializer's other branch).
 * Its users read none of its fields.
 */
internal class PasswordRecoveryChooseAccountSuccessResponse : PasswordRecoveryChooseAccountResponse()
