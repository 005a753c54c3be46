// The screen of each process step as a route (AuthRouter's showOauth and showRegistration mapping), which the
// sign-in's nav host navigates to through its ProcessMapper.
package ru.evtatia.sdk.auth.router.auth

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.enrollment.model.*
import ru.evtatia.sdk.auth.api.login.model.*
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidOauthSecret
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.api.registrationV2.domain.*
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt.toProcessType

/**
 * Maps each login or enrollment step to the route of its screen. Each step's expireAt and
 * nextResendFrom are wrapped in WrappedOffsetDateTime, and its addToBackStack becomes the route's
 * isAddedToBackStack. Login and enrollment steps that confirm a phone or an email share the
 * PhoneConfirm and EmailConfirm routes. Acquire-authorization and success steps both lead to
 * AuthFinishingSuccess. Only the success steps carry the access token and the bind result, and
 * only the login acquire step carries applicationInfo.
 */
internal fun routeOf(process: Process): AuthRoute {
    // The type is computed once, before the branch, and passed to every route that takes a process
    // type. The failure routes take none.
    val type = toProcessType(process)
    // A login failure branches again on its error. ErrorOauthAccountNotConnected goes to
    // OauthNotFound with the process id and error. ErrorInvalidOauthSecret goes to the
    // OauthFailure object, so that step's addToBackStack is dropped. Any other error goes to
    // AuthFinishingFailure. A Process subtype not listed here falls to the last branch and shows
    // AuthFinishingFailure with ErrorContactTechnicalSupport, keeping its addToBackStack.
    return when (process) {
        is LoginProcessEnterIdentifier -> AuthRoute.LoginEnter(process.id, type, WrappedOffsetDateTime(process.expireAt), isAddedToBackStack = process.addToBackStack)
        is LoginProcessConfirmPhone -> AuthRoute.PhoneConfirm(process.id, type, WrappedOffsetDateTime(process.expireAt), process.phone, WrappedOffsetDateTime(process.nextResendFrom), process.secretLength, process.addToBackStack)
        is LoginProcessConfirmEmail -> AuthRoute.EmailConfirm(process.id, type, WrappedOffsetDateTime(process.expireAt), process.email, WrappedOffsetDateTime(process.nextResendFrom), process.secretLength, isAddedToBackStack = process.addToBackStack)
        is LoginProcessEnterPassword -> AuthRoute.PasswordEnter(process.id, type, WrappedOffsetDateTime(process.expireAt), process.account, process.addToBackStack)
        is LoginProcessChooseAccount -> AuthRoute.SelectAccount(process.id, type, process.accounts, WrappedOffsetDateTime(process.expireAt), isAddedToBackStack = process.addToBackStack)
        is LoginProcessAcquireAuthorization -> AuthRoute.AuthFinishingSuccess(process.id, type, applicationInfo = process.applicationInfo, isAddedToBackStack = process.addToBackStack)
        is LoginProcessSuccess -> AuthRoute.AuthFinishingSuccess(process.id, type, process.accessToken, process.bindSocialAccountResult, isAddedToBackStack = process.addToBackStack)
        is LoginProcessFailure -> when (process.error) {
            is ErrorOauthAccountNotConnected -> AuthRoute.OauthNotFound(process.id, process.error, process.addToBackStack)
            is ErrorInvalidOauthSecret -> AuthRoute.OauthFailure
            else -> AuthRoute.AuthFinishingFailure(process.error, process.addToBackStack)
        }
        is EnrollmentProcessSetPhone -> AuthRoute.PhoneEnter(process.id, type, process.countryCallingCodes, WrappedOffsetDateTime(process.expireAt), process.prefilledPhone, isAddedToBackStack = process.addToBackStack)
        is EnrollmentProcessConfirmPhone -> AuthRoute.PhoneConfirm(process.id, type, WrappedOffsetDateTime(process.expireAt), process.phone, WrappedOffsetDateTime(process.nextResendFrom), process.secretLength, process.addToBackStack)
        is EnrollmentProcessConfirmEmail -> AuthRoute.EmailConfirm(process.id, type, WrappedOffsetDateTime(process.expireAt), process.email, WrappedOffsetDateTime(process.nextResendFrom), process.secretLength, isAddedToBackStack = process.addToBackStack)
        is EnrollmentProcessSuggestAccount -> AuthRoute.SelectAccount(process.id, type, process.accounts, WrappedOffsetDateTime(process.expireAt), isAddedToBackStack = process.addToBackStack)
        is EnrollmentProcessSetPassword -> AuthRoute.PasswordCreate(process.id, type, WrappedOffsetDateTime(process.expireAt), process.isEmailSet, process.addToBackStack)
        is EnrollmentProcessSetEmail -> AuthRoute.EmailEnter(process.id, type, WrappedOffsetDateTime(process.expireAt), process.prefilledEmail, process.addToBackStack)
        is EnrollmentProcessAcquireAuthorization -> AuthRoute.AuthFinishingSuccess(process.id, type, isAddedToBackStack = process.addToBackStack)
        is EnrollmentProcessSuccess -> AuthRoute.AuthFinishingSuccess(process.id, type, process.accessToken, process.bindSocialAccountResult, isAddedToBackStack = process.addToBackStack)
        is EnrollmentProcessFailure -> AuthRoute.AuthFinishingFailure(process.error, process.addToBackStack)
        is EnrollmentProcessAcceptTerms -> AuthRoute.AcceptTerms(process.id, type, process.addToBackStack)
        else -> AuthRoute.AuthFinishingFailure(ErrorContactTechnicalSupport, process.addToBackStack)
    }
}

/**
 * Maps registration steps to routes, always with ProcessType.REGISTRATION rather than a type
 * derived from the step. The password, success, authorization and failure steps pass no
 * addToBackStack, so their routes keep their own default for isAddedToBackStack. The when has no
 * else branch, so the branches listed must cover every RegistrationProcess for this expression to
 * compile.
 */
internal fun routeOf(process: RegistrationProcess): AuthRoute = when (process) {
    is RegistrationEmailStep -> if (process.accounts.isNullOrEmpty()) {
        // When accounts is null or empty the user types an email: for example, accounts =
        // emptyList() gives EmailEnter with the step's email prefilled.
        AuthRoute.EmailEnter(process.processId, ProcessType.REGISTRATION, prefilledEmail = process.email, isAddedToBackStack = process.addToBackStack)
    } else {
        // This branch is reached only after isNullOrEmpty returned false, so the !! cannot throw
        // here. The email is prefilled on the account choice screen as well.
        AuthRoute.SelectAccount(process.processId, ProcessType.REGISTRATION, process.accounts!!, prefilledEmail = process.email, isAddedToBackStack = process.addToBackStack)
    }
    is RegistrationPasswordStep -> AuthRoute.PasswordCreate(process.processId, ProcessType.REGISTRATION, isEmailSet = true)
    is RegistrationPhoneStep -> AuthRoute.PhoneEnter(process.processId, ProcessType.REGISTRATION, process.countryCallingCodes,
        prefilledPhone = process.prefilledPhone?.number, prefilledCountryCallingCode = process.prefilledPhone?.countryCallingCode,
        isAddedToBackStack = process.addToBackStack)
    is RegistrationSuccess -> AuthRoute.AuthFinishingSuccess(process.processId, ProcessType.REGISTRATION, process.accessToken, process.bindSocialAccountResult)
    is RegistrationAuthorizationStep -> AuthRoute.AuthFinishingSuccess(process.processId, ProcessType.REGISTRATION)
    is RegistrationFailure -> AuthRoute.AuthFinishingFailure(process.error)
}
