/*
 * Error variant of the choose-account response, with the JSON "error" field read into a
 * ProcessError. ChooseAccountDeserializer chooses it over the success variant.
 */
package ru.evtatia.sdk.auth.api.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.api.model.ProcessError

internal data class PasswordRecoveryChooseAccountErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordRecoveryChooseAccountResponse()
