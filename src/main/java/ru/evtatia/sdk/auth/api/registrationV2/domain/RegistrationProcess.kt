package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

/**
 * The registration steps as the auth router reads them (plain fields); the registration API's
 * responses map to them.
 */
sealed class RegistrationProcess(@JvmField val processId: String, @JvmField val addToBackStack: Boolean)

/** Enter an email; with accounts already registered on it, the user picks one of them instead. */
class RegistrationEmailStep(
    processId: String,
    addToBackStack: Boolean,
    @JvmField val email: String?,
    @JvmField val accounts: List<Account>?,
) : RegistrationProcess(processId, addToBackStack)

class RegistrationPasswordStep(processId: String, addToBackStack: Boolean) : RegistrationProcess(processId, addToBackStack)

class RegistrationPhoneStep(
    processId: String,
    addToBackStack: Boolean,
    @JvmField val countryCallingCodes: List<CountryCallingCode>,
    @JvmField val prefilledPhone: PrefilledPhone?,
) : RegistrationProcess(processId, addToBackStack)

class RegistrationAuthorizationStep(processId: String, addToBackStack: Boolean) : RegistrationProcess(processId, addToBackStack)

class RegistrationSuccess(
    processId: String,
    addToBackStack: Boolean,
    @JvmField val accessToken: String,
    @JvmField val bindSocialAccountResult: BindSocialAccountResult?,
) : RegistrationProcess(processId, addToBackStack)

class RegistrationFailure(processId: String, addToBackStack: Boolean, @JvmField val error: ProcessError) :
    RegistrationProcess(processId, addToBackStack)
