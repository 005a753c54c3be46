// The business logic of the sign-in screens that ActionMapper builds with it (what the runtime runs for each action
// of the user): by variant AcceptTerms (0), EmailConfirm (1), EmailEnter (2), AuthFinishingSuccess (3), SetNickname
// (5), PasswordCreate (6), PasswordEnter (7), PhoneConfirm (8) and PhoneEnter (9), and AuthLoading (with the SDK's
// config). Each gets the runtime's showState, showEffect and source, the screen's interactor and its analytics.
// The loading screen's logic starts the config's process and goes on to its first step (or shows why it could not);
// the e-mail entry sends the e-mail and goes on to the process's next step; the e-mail confirmation's help opens the
// confirmation help; the password creation checks the new password's rules (length, letters, digits) and the repeat
// on the screen before it sends it; accept terms sends the acceptance and shows the process's error; the nickname
// keeps the name as typed (the screen refuses an overlong one) and sends it with the access token as the account's
// display name, showing a refusal as an error. The other screens' logic is not in the tree: an action fails, and the
// runtime shows the failure (the screen's error notice).
package ru.evtatia.sdk.auth.acceptTerms.impl

import adapters.AdapterInteractor
import app.adapters.TaggedAdapter
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsFailed
import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsSuccess
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.ProcessTypeAction
import ru.evtatia.sdk.auth.email.confirm.impl.ConfirmInteractor
import ru.evtatia.sdk.auth.email.enter.EmailEnteredWrapper
import ru.evtatia.sdk.auth.email.enter.EmailSubmit
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterContent2
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.LoadingState
import ru.evtatia.sdk.auth.loading.ShowEnrollment
import ru.evtatia.sdk.auth.loading.ShowLogin
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingComponent
import ru.evtatia.sdk.auth.loading.presentation.Error
import ru.evtatia.sdk.auth.nickname.NicknameChanged
import ru.evtatia.sdk.auth.nickname.NicknameContent
import ru.evtatia.sdk.auth.nickname.NicknameEvent
import ru.evtatia.sdk.auth.nickname.NicknameProgress
import ru.evtatia.sdk.auth.nickname.SetNicknameFail
import ru.evtatia.sdk.auth.nickname.SetNicknameSuccess
import ru.evtatia.sdk.auth.nickname.ShowError
import ru.evtatia.sdk.auth.nickname.Submit

class FlowReducer(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: Any?,
    val dependency: Any?,
    val variant: Int,
) : suspend (Any?) -> Unit {

    /** The loading screen's logic: its interactor and the SDK's config. */
    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        config: Config,
    ) : this(showState, showEffect, source, interactor, config, LOADING)

    override suspend fun invoke(action: Any?) {
        when (variant) {
            LOADING -> return load(interactor as AuthLoadingComponent, dependency as Config, action)
            0 -> if (action is AcceptTerms.Action) return acceptTerms(interactor as TaggedAdapter, action)
            1 -> when (action) {
                EmailConfirm.Action.ShowHelp -> return showEffect(EmailConfirm.Effect.ShowHelp)
                // The screen's analytics: no analytics logger reaches this logic.
                is ProcessTypeAction -> return
            }
            5 -> if (action is NicknameEvent) return setNickname(interactor as TaggedAdapter, action)
            2 -> if (action is EmailSubmit) return enterEmail(interactor as AdapterInteractor, action)
            6 -> if (action is PasswordCreate.Action) return createPassword(interactor as ConfirmInteractor, action)
            9 -> if (action is PhoneEnter.Action) return enterPhone(interactor as ConfirmInteractor, action)
        }
        throw NotImplementedError("lost: the sign-in screen's business logic (variant $variant)")
    }

    /** Load: the process starts and its first step is shown (login or enrollment), or the failure's text. */
    private suspend fun load(loading: AuthLoadingComponent, config: Config, action: Any?) {
        if (action !is AuthLoading.Action.Load) return
        showState(LoadingState)
        loading.startProcess(config, action.forceLoad).fold(
            onSuccess = { process ->
                when (process) {
                    is LoginProcess -> showEffect(ShowLogin(process, action.forceLoad))
                    is EnrollmentProcess -> showEffect(ShowEnrollment(process))
                }
            },
            onFailure = { failure -> showState(Error(loading.failureText(failure), false)) },
        )
    }

    /** Accept: the acceptance is sent; the process's error shows on the screen, its next step is gone on to. */
    private suspend fun acceptTerms(enrollment: TaggedAdapter, action: AcceptTerms.Action) {
        if (action !is AcceptTerms.Action.Accept) return
        showState(AcceptTerms.State(true))
        val answer = enrollment.fetchInfo(action.processId)
        showState(AcceptTerms.State(false))
        when (answer) {
            is AcceptTermsFailed -> showEffect(AcceptTerms.Effect.ShowError(answer.failure))
            is AcceptTermsSuccess -> showEffect(ShowEnrollment(answer.process as EnrollmentProcess))
        }
    }

    /** Next on the e-mail entry: the e-mail is sent (the screen shows it as being sent) and the next step shown. */
    private suspend fun enterEmail(emailEntry: AdapterInteractor, action: EmailSubmit) {
        showState(EmailEnteredWrapper(action.entered))
        val next = emailEntry.setEmail(action.processId, action.entered.email)
        showState(action.entered)
        showEffect(ShowEnrollment(next.getOrThrow() as EnrollmentProcess))
    }

    /** The nickname as typed. */
    private var nickname = ""

    /** The nickname's logic: an edit is kept and shown; Submit sends it, and its answer comes back as an event. */
    private suspend fun setNickname(account: TaggedAdapter, event: NicknameEvent) {
        when (event) {
            is NicknameChanged -> {
                nickname = event.nickname
                showState(NicknameContent(nickname))
            }
            is Submit -> {
                showState(NicknameProgress(nickname))
                setNickname(account, account.updateDisplayName(nickname, event.accessToken) as NicknameEvent)
            }
            is SetNicknameFail -> {
                showState(NicknameContent(nickname))
                showEffect(ShowError(event.failure))
            }
            is SetNicknameSuccess -> showState(NicknameContent(nickname))
        }
    }

    /** The passwords as typed, and the new password's rules as the first one meets them. */
    private var passwords = PasswordCreate.State()

    private suspend fun createPassword(passwordCreation: ConfirmInteractor, action: PasswordCreate.Action) {
        when (action) {
            is PasswordCreate.Action.FirstPasswordChanged -> passwords = passwords.copy(firstPassword = action.password,
                isValidFirstPassword = true, isValidLength = action.password.length >= PASSWORD_LENGTH,
                isValidLetters = action.password.any { it.isLetter() }, isValidNumbersContains = action.password.any { it.isDigit() })
            is PasswordCreate.Action.SecondPasswordChanged -> passwords = passwords.copy(secondPassword = action.password, isValidSecondPassword = true)
            is PasswordCreate.Action.SetGeneratedPassword -> {
                createPassword(passwordCreation, PasswordCreate.Action.FirstPasswordChanged(action.password))
                return createPassword(passwordCreation, PasswordCreate.Action.SecondPasswordChanged(action.password))
            }
            is PasswordCreate.Action.ValidateBeforeSubmit -> {
                val first = passwords.isValidLength && passwords.isValidLetters && passwords.isValidNumbersContains
                passwords = passwords.copy(isValidFirstPassword = first, isValidSecondPassword = passwords.secondPassword == passwords.firstPassword)
                if (!first || !passwords.isValidSecondPassword) return showState(passwords)
                showState(passwords.copy(isProgress = true))
                val next = passwordCreation.setPassword(action.processId, passwords.firstPassword)
                showState(passwords)
                next.fold({ showEffect(ShowEnrollment(it as EnrollmentProcess)) },
                    { showEffect(PasswordCreate.Effect.ShowFailure(it as? Failure ?: TechnicalFailure())) })
            }
            else -> return
        }
        showState(passwords)
    }

    /** The phone entry as shown: its start (the route's country and prefilled number) and the country chosen since. */
    private var phone: PhoneEnterContent2? = null

    /**
     * The phone entry: the country picker opens with the chosen country and a choice shows; a number is sent (with
     * its country's prefix) while the process has not expired, and the next step is gone on to or the failure shown.
     */
    private suspend fun enterPhone(phoneEntry: ConfirmInteractor, action: PhoneEnter.Action) {
        val content = phone ?: dependency as PhoneEnterContent2
        when (action) {
            is PhoneEnter.Action.ShowCountries -> showEffect(PhoneEnter.Effect.ShowCountries(content.selectedCountry))
            is PhoneEnter.Action.SelectCountry -> showState(content.copy(selectedCountry = action.country).also { phone = it })
            is PhoneEnter.Action.OpenIdentificationInfo -> showEffect(PhoneEnter.Effect.OpenIdentificationInfo)
            is PhoneEnter.Action.CheckExpiration -> {
                if (action.expirationAt?.isBefore(OffsetDateTime.now()) == true) return showEffect(PhoneEnter.Effect.ShowExpireDialog)
                showState(content.copy(isProgress = true))
                val next = phoneEntry.setPhone(action.processId, content.selectedCountry.phonePrefix + action.phone)
                showState(content)
                next.fold({ showEffect(ShowEnrollment(it as EnrollmentProcess)) },
                    { showEffect(PhoneEnter.Effect.ShowError(it as? Failure ?: TechnicalFailure())) })
            }
            else -> return
        }
    }

    companion object {
        const val LOADING = -1

        /** The fewest characters of a new password. */
        const val PASSWORD_LENGTH = 8
    }
}
