// The sign-in flow's body under the scaffold: the current step's content, and what each submission
// does (log in, register with a confirmed e-mail, recover, change the e-mail, password or user name)
// through Parse and the auth server's cloud functions (AuthApi).
package unnamed.authflow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AuthFlowUi
import unnamed.ComposeRenderer

/** A three-argument callback of the screens. */
class Renderer(private val body: (Any?, Any?, Any?) -> Unit) : ComposeRenderer {
    /**
     * Forwards all three arguments to body and hands back Unit whatever body did, as the result
     * ComposeRenderer's invoke returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        body(p1, p2, p3)
        return Unit
    }
}

/**
 * Serves as the scaffold's content lambda. stepState, errorState and loadingState are shared by
 * the handlers below: a handler writes a message through fail, moves to a new step through go, or
 * runs Parse and AuthApi work through submit. The String parameters are the texts those messages
 * take.
 */
class AuthScreenBody(
    private val stepState: StateHolder, private val titles: TitleModel, private val errorState: StateHolder,
    private val loadingState: StateHolder, private val scope: CoroutineScope, private val invalidCredentials: String,
    private val somethingWrong: String, private val emailRequired: String, private val invalidEmail: String,
    private val onAuthorized: Function0<Unit>, private val recoveryUserNotFound: String, private val recoveryEmailNotFound: String,
    private val recoveryRateLimit: String, private val recoveryBlocked: String, private val emailUsed: String,
    private val invalidCode: String, private val otpFailed: String, private val passwordRequirements: String,
    private val passwordsMismatch: String, private val oldPasswordTitle: String, private val usernameRequirements: String,
    private val usernameTaken: String
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Reads the current step, error and loading values on each call and casts padding and composer
     * to their Compose types; the incoming changed mask is not used, and 0 is passed on.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?) {
        AuthFlowUi.AuthFlowContent(
            ComposeTypography(padding as PaddingValues), stepState.value as ItemSource, titles, errorState.value as String?,
            loadingState.value as Boolean, ::login, ::register, ::logIn, ::recover, ::submitEmail, Renderer(::confirmCode),
            ::requestCode, Renderer(::createPassword), ::setGooglePassword, Renderer(::setNewPassword), Renderer(::changePassword),
            ::changeUsername, composer as Composer, 0
        )
    }

    /** Runs block as one submission; the step moves on only from inside it. */
    @Suppress("UNCHECKED_CAST")
    private fun submit(block: suspend () -> Unit) =
        AuthFlowUi.launchIfNotDone(loadingState, scope, errorState, somethingWrong, invalidCredentials, block as Function1<Any?, Any?>)

    private fun fail(message: String) {
        errorState.value = message
    }

    private fun isEmail(text: String) = android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** A password is long enough and matches its confirmation, or the reason it does not is shown. */
    private fun checkPassword(password: Any?, confirm: Any?): String? {
        // A null password counts as empty, so it always fails the length check.
        val first = password as String? ?: ""
        // Length is checked before the match: "abc" with "abd" reports passwordRequirements, while
        // "abcdefgh" with "abcdefgi" reports passwordsMismatch. A null result means the message is
        // already shown, so callers just return.
        return when {
            first.length < MIN_PASSWORD -> null.also { fail(passwordRequirements) }
            first != (confirm as String? ?: "") -> null.also { fail(passwordsMismatch) }
            else -> first
        }
    }

    /**
     * Clears the error before switching, so the new step never opens with the previous step's
     * message.
     */
    private fun go(step: ItemSource) {
        errorState.value = null
        stepState.value = step
    }

    private fun login(login: Any?) {
        val text = login as String
        // Only blank input is rejected here; the text, untrimmed, is carried into PasswordStep for
        // the later logIn or recover.
        if (text.isBlank()) fail(emailRequired) else go(PasswordStep(text))
    }

    private fun register(email: Any?) {
        val text = email as String
        // The format check runs locally and before submit, so an invalid address sends no request.
        if (!isEmail(text)) return fail(invalidEmail)
        submit {
            // Only EMAIL_TAKEN becomes the emailUsed text; any other failure propagates unchanged,
            // and go is not reached.
            mapped(ParseException.EMAIL_TAKEN, emailUsed) { AuthApi.requestCode(text, CodeMode.REGISTRATION) }
            go(CodeStep(text, CodeMode.REGISTRATION, AuthFlowUi.maskEmailAddress(text)))
        }
    }

    private fun logIn(step: Any?, password: Any?) {
        val login = (step as PasswordStep).login
        submit {
            // The blocking Parse login runs on the IO dispatcher; onAuthorized is reached only if
            // it returns without throwing.
            withContext(Dispatchers.IO) { ParseUser.logIn(login, password as String) }
            onAuthorized()
        }
    }

    private fun recover(step: Any?) {
        val login = (step as PasswordStep).login
        submit {
            val result = AuthFlowUi.submitAuthInput(
                errorState, emailRequired, recoveryUserNotFound, recoveryEmailNotFound, recoveryRateLimit, recoveryBlocked, somethingWrong, login
            )
            // The code step uses the e-mail that submitAuthInput returned, not the login as typed;
            // a null result leaves the step where it is.
            if (result != null) go(CodeStep(result.email, CodeMode.RECOVERY, AuthFlowUi.maskEmailAddress(result.email)))
        }
    }

    private fun submitEmail(email: Any?, replacesOwn: Any?) {
        val text = email as String
        if (!isEmail(text)) return fail(invalidEmail)
        // Anything but true (false or null) skips the network and goes to the Google password step
        // with this address.
        if (replacesOwn != true) return go(GooglePasswordStep(text))
        submit {
            mapped(ParseException.EMAIL_TAKEN, emailUsed) { AuthApi.requestCode(text, CodeMode.CHANGE_EMAIL) }
            go(CodeStep(text, CodeMode.CHANGE_EMAIL, AuthFlowUi.maskEmailAddress(text)))
        }
    }

    /**
     * Resends a code without changing the step; it still goes through submit, so the loading and
     * error handling apply.
     */
    private fun requestCode(identifier: Any?, mode: Any?) = submit { AuthApi.requestCode(identifier as String, mode as CodeMode) }

    private fun confirmCode(identifier: Any?, code: Any?, mode: Any?) {
        val email = identifier as String
        val typed = (code as String? ?: "").trim()
        if (typed.isEmpty()) return fail(invalidCode)
        submit {
            // With code null, every ParseException from verifyCode becomes otpFailed, keeping its
            // original code.
            val confirmed = mapped(null, otpFailed) { AuthApi.verifyCode(email, typed, mode as CodeMode) }
            if (!confirmed) return@submit fail(invalidCode)
            // mode is untyped here, so a value outside these three cases does nothing after a
            // successful check.
            when (mode) {
                CodeMode.REGISTRATION -> go(CreatePasswordStep(email, typed))
                CodeMode.RECOVERY -> go(NewPasswordStep(email, typed))
                CodeMode.CHANGE_EMAIL -> {
                    // For an e-mail change no further step follows: the address is saved on the
                    // current user and the flow ends.
                    saveUser { it.email = email }
                    onAuthorized()
                }
            }
        }
    }

    private fun createPassword(step: Any?, password: Any?, confirm: Any?) {
        val email = (step as CreatePasswordStep).email
        val checked = checkPassword(password, confirm) ?: return
        submit {
            withContext(Dispatchers.IO) {
                ParseUser().apply {
                    // The new account's user name is its e-mail, so logIn with that address finds
                    // it.
                    username = email
                    this.email = email
                    setPassword(checked)
                }.signUp()
            }
            onAuthorized()
        }
    }

    private fun setNewPassword(step: Any?, password: Any?, confirm: Any?) {
        val target = step as NewPasswordStep
        val checked = checkPassword(password, confirm) ?: return
        submit {
            // The server resets the password with the verified code first; if that throws, the
            // login with the new password is skipped.
            AuthApi.resetPassword(target.email, target.code, checked)
            withContext(Dispatchers.IO) { ParseUser.logIn(target.email, checked) }
            onAuthorized()
        }
    }

    private fun setGooglePassword(password: Any?, confirm: Any?) {
        // The e-mail comes from the current step, not from an argument, so this must run while a
        // GooglePasswordStep is shown.
        val email = (stepState.value as GooglePasswordStep).email
        val checked = checkPassword(password, confirm) ?: return
        submit {
            saveUser {
                it.email = email
                it.setPassword(checked)
            }
            onAuthorized()
        }
    }

    private fun changePassword(old: Any?, password: Any?, confirm: Any?) {
        // The new password's checks run before any request, so a short or mismatched one never
        // reaches the old-password check.
        val checked = checkPassword(password, confirm) ?: return
        submit {
            // With no current user, the submission fails with invalidCredentials as its message.
            val user = ParseUser.getCurrentUser() ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, invalidCredentials)
            // A wrong old password fails the login check as invalid credentials.
            withContext(Dispatchers.IO) { ParseUser.logIn(user.username, old as String? ?: "") }
            saveUser { it.setPassword(checked) }
            onAuthorized()
        }
    }

    private fun changeUsername(username: Any?) {
        val name = username as String
        // USERNAME needs 3 to 20 letters, digits, underscores or dots: "ab" and "a b c" fail,
        // while "reader_01" passes.
        if (!USERNAME.matches(name)) return fail(usernameRequirements)
        submit {
            // USERNAME_TAKEN from the save becomes usernameTaken; onAuthorized follows only a
            // successful save.
            mapped(ParseException.USERNAME_TAKEN, usernameTaken) { saveUser { it.username = name } }
            onAuthorized()
        }
    }

    private suspend fun saveUser(change: (ParseUser) -> Unit) = withContext(Dispatchers.IO) {
        val user = ParseUser.getCurrentUser() ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, invalidCredentials)
        change(user)
        user.save()
    }

    /** Runs block; a ParseException with code (any code when null) fails with message instead. */
    private suspend fun <T> mapped(code: Int?, message: String, block: suspend () -> T): T = try {
        block()
    } catch (e: ParseException) {
        // The original code is kept and only the message is replaced; non-matching codes and
        // non-Parse exceptions pass through as they were.
        if (code == null || e.code == code) throw ParseException(e.code, message) else throw e
    }

    private companion object {
        const val MIN_PASSWORD = 8
        val USERNAME = Regex("[A-Za-z0-9_.]{3,20}")
    }
}
