/*
 * Turns auth failures, process errors and OAuth providers into user-facing text read from string
 * resources through the held Context. getFailureMessage dispatches on the Failure subtype. Feature
 * and social-account failures carry a ProcessError that getErrorMessage resolves, and
 * social-account text is then formatted with the provider name from getServiceName.
 * resetProcessDialog picks the restart-dialog text by process type. Unmatched types fall back to a
 * default string rather than failing.
 */
package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorAccountForRecoveryNotFound
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorCodeExpired
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorEmailAlreadyTaken
import ru.evtatia.sdk.auth.api.model.ErrorEmailQuarantined
import ru.evtatia.sdk.auth.api.model.ErrorFraudSuspected
import ru.evtatia.sdk.auth.api.model.ErrorInvalidCode
import ru.evtatia.sdk.auth.api.model.ErrorInvalidOauthSecret
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.ErrorMaxSucceededPasswordAttemptsReached
import ru.evtatia.sdk.auth.api.model.ErrorMaxWrongPasswordAttemptsReached
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
import ru.evtatia.sdk.auth.api.model.ErrorPhoneIsSameAsCurrent
import ru.evtatia.sdk.auth.api.model.ErrorSocialAccountAlreadyBound
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.ErrorTooManyLinkedAccountsToPhone
import ru.evtatia.sdk.auth.api.model.ErrorUserTemporaryBanned
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationFailure
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationType
import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure
import ru.evtatia.sdk.auth.api.model.SocialAccountFailure

/**
 * The Context must resolve this module's R.string entries; every method reads strings through it
 * on each call, and nothing is cached.
 */
class AuthErrorMessages(val context: Context) {

    /** The failure's text and the provider's name under the names the controllers call (as ResourceMapper). */
    fun map(failure: Failure): String = getFailureMessage(failure)

    fun mapServiceProviderToStringName(provider: OauthServiceProvider): String = getServiceName(provider)

    /**
     * Maps VK_ID, SBER_ID and ESIA to their display names; any other provider yields an empty
     * string, which then fills the placeholder of a social-account message.
     */
    fun getServiceName(provider: OauthServiceProvider) = when (provider) {
        OauthServiceProvider.VK_ID -> context.getString(R.string.auth_social_account_name_vk_id)
        OauthServiceProvider.SBER_ID -> context.getString(R.string.auth_social_account_name_sber_id)
        OauthServiceProvider.ESIA -> context.getString(R.string.auth_social_account_name_esia)
        else -> ""
    }

    /**
     * Checks the Failure subtype in order and returns the first match; anything not listed gets
     * the generic default error. For SocialAccountFailure the error text acts as a format pattern
     * with the service name as its only argument: a pattern with %s and VK_ID puts the VK ID name
     * in place of %s, and a pattern with no specifier ignores the argument.
     */
    fun getFailureMessage(failure: Failure): String = when (failure) {
        is NetworkConnectionFailure -> context.getString(R.string.auth_network_connection_error)

        is FeatureFailure -> getErrorMessage(failure.error)

        is SocialAccountFailure -> String.format(
            getErrorMessage(
                failure.error
            ), getServiceName(failure.service)
        )

        is IllegalParametersFailure -> context.getString(R.string.auth_illegal_parameters_common_error)

        is SocialAccountAuthFailure -> context.getString(R.string.auth_default_social_account_login_error)
        is RegistrationRuleViolationFailure -> when (failure.rule) {
            // Used as an expression with no else, this when has to cover every
            // RegistrationRuleViolationType, so adding a value to that enum needs a branch here.
            RegistrationRuleViolationType.EMAIL_ALREADY_TAKEN -> {
                context.getString(R.string.auth_registration_error_email_already_taken)
            }

            // Both rule branches reuse the strings of the matching RegistrationProcessError cases
            // in getErrorMessage, so either path shows the same text.
            RegistrationRuleViolationType.PHONE_NUMBER_LIMIT_REACHED -> {
                context.getString(R.string.auth_registration_error_phone_number_limit_reached)
            }
        }

        else -> context.getString(R.string.auth_default_error)
    }

    /**
     * Resolves a ProcessError to text. Registration errors go through their own nested when,
     * password-rule violations return the error's own title, and invalid codes depend on the
     * attempts left. Every other listed type gets a fixed string.
     */
    fun getErrorMessage(e: ProcessError) = when (e) {
        is RegistrationProcessError -> when (e) {
            // The nested when lists six RegistrationProcessError cases with no else, so it relies
            // on them covering every value of that type.
            RegistrationProcessError.AuthorizationIssueLimitExceeded -> {
                context.getString(R.string.auth_registration_error_authorization_issue_limit_exceeded)
            }

            RegistrationProcessError.EmailAlreadyTaken -> {
                context.getString(R.string.auth_registration_error_email_already_taken)
            }

            RegistrationProcessError.FatalError -> {
                context.getString(R.string.auth_registration_error_fatal_error)
            }

            RegistrationProcessError.PhoneNumberLimitReached -> {
                context.getString(R.string.auth_registration_error_phone_number_limit_reached)
            }

            RegistrationProcessError.ProcessExpired -> {
                context.getString(R.string.auth_registration_error_process_expired)
            }

            RegistrationProcessError.RegistrationForbidden -> {
                context.getString(R.string.auth_registration_error_registration_forbidden)
            }
        }
        is ErrorPasswordRequirementsViolated ->
            e.title

        is ErrorTooManyLinkedAccountsToPhone ->
            context.getString(R.string.auth_phone_too_many_accounts_error)

        is ErrorInvalidCode -> when (e.attemptsLeft) {
            // attemptsLeft picks the wording: 0 gives the no-attempts text, 1 gives the
            // last-attempt text, and any other value, such as 3 or even a negative number, gives
            // the plain invalid-code text.
            0 -> context.getString(R.string.auth_error_invalid_code_no_attempts)
            1 -> context.getString(R.string.auth_error_invalid_code_last_attempt)
            else -> context.getString(R.string.auth_error_invalid_code)
        }

        is ErrorCodeExpired -> context.getString(R.string.auth_error_code_expired_error)

        is ErrorEmailAlreadyTaken -> context.getString(R.string.auth_email_already_taken_error)

        is ErrorEmailQuarantined -> context.getString(R.string.auth_email_quarantined_error)

        is ErrorTooFrequentlyResend -> context.getString(R.string.auth_too_frequently_resend_error)

        is ErrorUserTemporaryBanned -> context.getString(R.string.auth_user_temporary_banned_error)

        is ErrorFraudSuspected -> context.getString(R.string.auth_fraud_suspected_error)

        is ErrorInvalidPasswordOrAccount -> context.getString(R.string.auth_password_enter_invalid_password_or_account_error)

        is ErrorInvalidPassword -> context.getString(R.string.auth_password_enter_invalid_password_error)

        is ErrorAccountNotFound -> context.getString(R.string.auth_account_not_found)

        is ErrorMaxWrongPasswordAttemptsReached -> context.getString(R.string.auth_max_wrong_password_attempts_reached)

        is ErrorMaxSucceededPasswordAttemptsReached -> context.getString(R.string.auth_max_succeeded_password_attempts_reached)

        is ErrorContactTechnicalSupport -> context.getString(R.string.auth_contact_technical_support)

        is ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail ->
            context.getString(R.string.auth_phone_is_already_assigned_to_account_without_email)

        is ErrorPhoneIsSameAsCurrent -> context.getString(R.string.auth_phone_is_same_as_current)

        is ErrorAccountForRecoveryNotFound -> context.getString(R.string.auth_account_not_found_error)

        is ErrorSocialAccountAlreadyBound -> context.getString(R.string.auth_social_account_already_bound_error)

        is ErrorInvalidOauthSecret -> context.getString(R.string.auth_social_account_invalid_oauth)

        else -> {
            // Reached by any ProcessError with no branch above, so new error types show the
            // generic text until they are given their own.
            context.getString(R.string.auth_default_error)
        }
    }

    /** The text of the dialog that offers to start an expired process again: its own for sign-up and sign-in. */
    fun resetProcessDialog(type: ru.evtatia.sdk.auth.api.ProcessType): String = when (type) {
        // ENROLLMENT and REGISTRATION share one string, while types other than these and LOGIN
        // fall to the else text.
        ru.evtatia.sdk.auth.api.ProcessType.ENROLLMENT, ru.evtatia.sdk.auth.api.ProcessType.REGISTRATION ->
            context.getString(R.string.auth_reset_process_dialog_message_enrollment)
        ru.evtatia.sdk.auth.api.ProcessType.LOGIN -> context.getString(R.string.auth_reset_process_dialog_message_login)
        else -> context.getString(R.string.auth_reset_process_dialog_message_other)
    }
}
