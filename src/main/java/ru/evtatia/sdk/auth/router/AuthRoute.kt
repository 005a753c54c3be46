/*
 * Defines every screen of the authentication navigation as one serializable route value, each
 * carrying the arguments that screen needs plus an isAddedToBackStack flag. Routes with no
 * per-instance arguments are data objects whose flag is fixed by a getter, and all other routes
 * are data classes with default values for their optional properties. Several data classes add a
 * second constructor that takes every property plus a mask and a null marker. That constructor
 * passes each property through d, so the mask, rather than the value given, decides which
 * properties take their defaults.
 */
package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

/**
 * Sealed, so a `when` over a route can be exhaustive, and every route has to supply
 * isAddedToBackStack.
 */
sealed interface AuthRoute {

    /**
     * Every data class here defaults this to true except ConfirmationHelp, which defaults to
     * false. IdentificationInfo and OauthFailure always return false.
     */
    val isAddedToBackStack: Boolean

    /**
     * Has no mask constructor, so callers must use named or positional arguments with the Kotlin
     * defaults.
     */
    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        override val isAddedToBackStack: Boolean = false
    ) : AuthRoute

    @Serializable
    data class AuthLoading(
        val isForcedRegistration: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute {
        /**
         * Bit 0 selects isForcedRegistration and bit 1 selects isAddedToBackStack. For example,
         * mask 3 gives (false, true) whatever is passed, and mask 0 keeps both passed values.
         */
        constructor(isForcedRegistration: Boolean, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(d(mask, 0, isForcedRegistration, false), d(mask, 1, isAddedToBackStack, true))
    }

    @Serializable
    data class AcceptTerms(
        val processId: String,
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * processError has no default, so callers must always provide it.
     */
    @Serializable
    data class AuthFinishingFailure(
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * processError is forwarded untouched because it has no default, which leaves bit 0
         * unused. Only bit 1, for isAddedToBackStack, is read.
         */
        constructor(processError: ProcessError, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processError, d(mask, 1, isAddedToBackStack, true))
    }

    @Serializable
    data class AuthFinishingSuccess(val processId: String,
                                    val processType: ProcessType,
                                    val accessToken: String = "",
                                    val bindSocialAccountResult: BindSocialAccountResult? = null,
                                    val applicationInfo: ApplicationInfo? = null,
                                    override val isAddedToBackStack: Boolean = true) : AuthRoute {
        /**
         * accessToken is nullable here although the property is not. When bit 2 is clear, a passed
         * null survives d and the elvis turns it into the same empty default. For example, mask 44
         * (bits 2, 3, 5) gives accessToken "", bindSocialAccountResult null, the passed
         * applicationInfo, and isAddedToBackStack true.
         */
        constructor(processId: String, processType: ProcessType, accessToken: String?, bindSocialAccountResult: BindSocialAccountResult?, applicationInfo: ApplicationInfo?, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, d(mask, 2, accessToken, "") ?: "", d(mask, 3, bindSocialAccountResult, null), d(mask, 4, applicationInfo, null), d(mask, 5, isAddedToBackStack, true))
    }

    /**
     * Email confirm screen
     *
     * @property processId identifier of confirmation process
     * @property expireAt when process expire at
     * @property email current email value
     * @property nextResendFrom when user can request next confirmation
     */
    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute {
        /**
         * The first five properties are required, so bits 0 to 4 are ignored. Bits 5, 6 and 7 map
         * to secretLength, isCurrentUserAccountEmail and isAddedToBackStack. For example, mask 32
         * forces secretLength to 6 and keeps the other passed values.
         */
        constructor(processId: String, processType: ProcessType, expireAt: WrappedOffsetDateTime, email: String, nextResendFrom: WrappedOffsetDateTime, secretLength: Int, isCurrentUserAccountEmail: Boolean, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, expireAt, email, nextResendFrom, d(mask, 5, secretLength, 6), d(mask, 6, isCurrentUserAccountEmail, false), d(mask, 7, isAddedToBackStack, true))
    }

    @Serializable
    data class EmailEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute {
        /**
         * Bits 2, 3 and 4 pick the defaults for expireAt, prefilledEmail and isAddedToBackStack.
         * For example, mask 12 nulls both expireAt and prefilledEmail.
         */
        constructor(processId: String, processType: ProcessType, expireAt: WrappedOffsetDateTime?, prefilledEmail: String?, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, d(mask, 2, expireAt, null), d(mask, 3, prefilledEmail, null), d(mask, 4, isAddedToBackStack, true))
    }

    @Serializable
    data object IdentificationInfo : AuthRoute {
        /**
         * This is a getter with no backing field, so the object holds no state and the flag cannot
         * be set to true.
         */
        override val isAddedToBackStack: Boolean
            get() = false
    }

    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * expireAt is required, so bit 2 is not read. Mask 8 resets passwordRecoverySuccess to
         * false, and mask 16 resets isAddedToBackStack to true.
         */
        constructor(processId: String, processType: ProcessType, expireAt: WrappedOffsetDateTime, passwordRecoverySuccess: Boolean, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, expireAt, d(mask, 3, passwordRecoverySuccess, false), d(mask, 4, isAddedToBackStack, true))
    }

    /**
     * isAddedToBackStack sits second in the parameter list, before successMessage and
     * byHardEnforcedFlow. Positional calls must follow that order, and there is no mask
     * constructor to fall back on.
     */
    @Serializable
    data class Nickname(
        val nickname: String? = null,
        override val isAddedToBackStack: Boolean = true,
        val successMessage: String? = null,
        val byHardEnforcedFlow: Boolean = false,
    ) : AuthRoute

    @Serializable
    data object OauthFailure : AuthRoute {
        /**
         * This is fixed to false in the same way as IdentificationInfo.
         */
        override val isAddedToBackStack: Boolean get() = false
    }

    @Serializable
    data class OauthNotFound(
        val processId: String,
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class PassportProfile(
        val account: UserAccount? = null,
        val processTypeCode: Int = -1,
        val successMessage: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute {
        /**
         * All four properties have defaults, so bits 0 to 3 map directly to them. Mask 15 yields
         * an instance equal to PassportProfile(), with account null, processTypeCode -1,
         * successMessage null and isAddedToBackStack true.
         */
        constructor(account: UserAccount?, processTypeCode: Int, successMessage: String?, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(d(mask, 0, account, null), d(mask, 1, processTypeCode, -1), d(mask, 2, successMessage, null), d(mask, 3, isAddedToBackStack, true))
    }

    @Serializable
    data class PasswordCreate(
        val processId : String,
        val processType : ProcessType,
        val expireAt : WrappedOffsetDateTime? = null,
        val isEmailSet : Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * Bits 2, 3 and 4 map to expireAt, isEmailSet and isAddedToBackStack. For example, mask 24
         * gives isEmailSet false and isAddedToBackStack true.
         */
        constructor(processId: String, processType: ProcessType, expireAt: WrappedOffsetDateTime?, isEmailSet: Boolean, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, d(mask, 2, expireAt, null), d(mask, 3, isEmailSet, false), d(mask, 4, isAddedToBackStack, true))
    }

    /**
     * account is nullable but has no default, so every caller must pass it explicitly, even when
     * the value is null. This class has no mask constructor.
     */
    @Serializable
    data class PasswordEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val account: Account?,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class PasswordFinish(
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * secretLength defaults to 6, as in EmailConfirm, but this class has no mask constructor.
     */
    @Serializable
    data class PhoneConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val phone: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class PhoneEnter(
        val processId: String,
        val processType: ProcessType,
        val countryCallingCodes: List<CountryCallingCode>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledPhone: String? = null,
        val prefilledCountryCallingCode: CountryCallingCode? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * countryCallingCodes is required, so bits 0 to 2 are unused. Bits 3 to 6 cover expireAt,
         * prefilledPhone, prefilledCountryCallingCode and isAddedToBackStack. For example, mask 56
         * clears all three optional fields to null.
         */
        constructor(processId: String, processType: ProcessType, countryCallingCodes: List<CountryCallingCode>, expireAt: WrappedOffsetDateTime?, prefilledPhone: String?, prefilledCountryCallingCode: CountryCallingCode?, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, countryCallingCodes, d(mask, 3, expireAt, null), d(mask, 4, prefilledPhone, null), d(mask, 5, prefilledCountryCallingCode, null), d(mask, 6, isAddedToBackStack, true))
    }

    @Serializable
    data class SelectAccount(
        val processId: String,
        val processType: ProcessType,
        val accounts: List<Account>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * Bits 3, 4 and 5 map to expireAt, prefilledEmail and isAddedToBackStack. The accounts
         * list is passed through as given.
         */
        constructor(processId: String, processType: ProcessType, accounts: List<Account>, expireAt: WrappedOffsetDateTime?, prefilledEmail: String?, isAddedToBackStack: Boolean, mask: Int, marker: Nothing?) :
            this(processId, processType, accounts, d(mask, 3, expireAt, null), d(mask, 4, prefilledEmail, null), d(mask, 5, isAddedToBackStack, true))
    }
}

/**
 * The routes' default-argument constructors in a form Java sources can call: bit i of mask set means
 * argument i takes its default, whatever value is passed (the marker is always null).
 */
private fun <T> d(mask: Int, bit: Int, value: T, default: T): T = if (mask and (1 shl bit) != 0) default else value
