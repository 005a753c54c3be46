package fenbenor.me.services

import com.parse.ParseException
import java.util.concurrent.CancellationException
import unnamed.AppLogger
import unnamed.OnboardingState
import unnamed.ParseCloudApi
import unnamed.ProfileFields
import unnamed.UsernameRules

class AccountSession {
    suspend fun changeUsername(username: String) {
        // No session or an unauthenticated user is a silent no-op, not an error.
        val session = currentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return
        // The format is checked before the remote lookup, so an invalid name costs no network
        // call.
        if (!UsernameRules.pattern.matches(username)) {
            throw IllegalArgumentException("Invalid username")
        }
        if (ParseCloudApi.checkUserExists(username).exists) {
            throw IllegalStateException("Username is already taken")
        }
        launchSessionTask(session) {
            user.username = username
            user.put("displayName", username)
            user.saveSuspend()
        }.join()
    }

    /**
     * Pushes the saved local progress to the server.
     */
    suspend fun syncProgress(translationDirection: String) {
        val localProgress = progressStore().loadProgress(translationDirection) ?: return
        val session = currentSession() ?: return
        // Progress stored under a key other than the current user id is left untouched.
        if (session.userId != translationDirection) return
        try {
            launchSessionTask(session) { saveProgress(localProgress) }.join()
            // Progress is marked synced only if this session's account is still current; a failed
            // save throws first, so progress stays unsynced.
            runIfCurrentAccount(OnboardingState(session.userId, session.generation)) {
                progressStore().markProgressSynced(translationDirection)
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate; the generic catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            AppLogger.logError("PUser", "progress save failed", e)
        }
    }

    /** Sets [displayName] on the account when it has none yet. */
    suspend fun ensureDisplayName(displayName: String?) {
        if (displayName.isNullOrBlank()) return
        val session = currentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return
        // Only an empty name is filled; the trimmed value also replaces the username.
        if (user.getString("displayName").isNullOrBlank()) {
            try {
                launchSessionTask(session) {
                    val trimmed = displayName.trim()
                    user.username = trimmed
                    user.put("displayName", trimmed)
                    user.saveSuspend()
                }.join()
            } catch (_: ParseException) {
                // Best-effort; a failed save is ignored.
            }
        }
    }

    suspend fun saveSettings(settings: ProfileFields) {
        val session = currentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return
        try {
            launchSessionTask(session) {
                settings.applyTo(user)
                user.saveSuspend()
            }.join()
        } catch (_: ParseException) {
            // Best-effort; a failed save is ignored.
        }
    }

}
