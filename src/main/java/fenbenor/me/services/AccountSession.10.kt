package fenbenor.me.services

import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AbTestEvent
import unnamed.Analytics
import unnamed.AuthState2
import unnamed.EmailSender
import unnamed.Logger
import unnamed.SignedInEvent
import unnamed.getAbTests
import fenbenor.me.core.GetUserFromLinkError

class AccountSession {
  suspend fun loadUser() = readySession.await().user

  suspend fun sendResetEmail(email: String) {
    val session = readySession.await()
    val sender = EmailSender(session.client, session.config)
    // join makes this call wait until the reset email is sent.
    scope.launch { sender.sendPasswordReset(email) }.join()
  }

  suspend fun signInWithSessionToken(
    sessionToken: String,
    email: String,
    beforeWorks: Long,
  ) {
    Logger.debug("PUser", "sign in with session Token")
    try {
      withContext(Dispatchers.IO) { ParseUser.become(sessionToken) }
      Analytics.track(SignedInEvent(false))
      restoreSessionWithToken(beforeWorks, email)
    } catch (e: ParseException) {
      Logger.error("PUser", "sign in with session token failed", e)
      // Report the failure and offer a retry of the same sign-in
      reportFailure(beforeWorks, GetUserFromLinkError(e, null)) {
        // The retry starts its own transition rather than reusing the failed one's value.
        signInWithSessionToken(sessionToken, email, beginTransition(AuthState2.AUTHENTICATING))
      }
    }
  }

  suspend fun signUpWithEmail(email: String, password: String) {
    // Captured before the transition begins, so a failed or cancelled sign-up can return to it.
    val rememberedState = getCurrentSession()
    val beforeWorks = beginTransition(AuthState2.AUTHENTICATING)
    // Random temporary username of 25 letters and digits
    val tempUsername = buildString(25) {
      // 62 is the length of the alphabet string (26 + 26 + 10), so every character can be picked.
      repeat(25) { append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(62)]) }
    }
    try {
      authMutex.withLock {
        ensureNotSuperseded(beforeWorks)
        val currentUser = ParseUser.getCurrentUser()
        // An already authenticated user gets the new credentials saved onto it instead of a second
        // account being signed up.
        if (currentUser != null && currentUser.isAuthenticated) {
          currentUser.username = tempUsername
          currentUser.email = email
          currentUser.put("email", email)
          currentUser.setPassword(password)
          withContext(Dispatchers.IO) { currentUser.save() }
        } else {
          withContext(Dispatchers.IO) {
            ParseUser().apply {
              username = tempUsername
              setEmail(email)
              setPassword(password)
            }.signUp()
          }
        }
        // Checked again after each blocking call, because another transition may have started
        // while this one was suspended.
        ensureNotSuperseded(beforeWorks)
        withContext(Dispatchers.IO) { ParseUser.logIn(email, password) }
        ensureNotSuperseded(beforeWorks)
        Analytics.track(SignedInEvent(true))
        ParseUser.getCurrentUser()?.getAbTests()?.let { abTests ->
          for ((test, group) in abTests.groups) {
            Analytics.track(AbTestEvent(group as String, test, 0))
          }
        }
        restoreSessionWithToken(beforeWorks)
      }
    } catch (e: CancellationException) {
      finalizeAccountSwitch(beforeWorks, rememberedState)
      throw e
    } catch (e: ParseException) {
      if (!restoreSession(beforeWorks, rememberedState)) {
        continueTransition(beforeWorks, AuthState2.FAILED)
      }
      Logger.error("PUser", "signUpWithEmail failed", e)
      throw e
    }
  }
}
