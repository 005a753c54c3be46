package fenbenor.me.services

import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import unnamed.Logger3
import unnamed.OnboardingOwner
import unnamed.ProfileUpdate
import unnamed.SessionService
import unnamed.UserDirectory
import unnamed.UsernameRules

class AccountDeletionManager {
    suspend fun changeUsername(newUsername: String) {
        val session = getCurrentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return

        if (!UsernameRules.regex.matches(newUsername)) {
            throw IllegalArgumentException("Invalid username")
        }

        // Format is checked first, so malformed names never reach the directory lookup.
        val usernameAvailability = UserDirectory.checkUsername(newUsername)
        if (usernameAvailability.exists) {
            throw IllegalStateException("Username is already taken")
        }

        launchSessionTask(session) {
            it.username = newUsername
        }.join()
    }

    suspend fun saveProgress(context: String) {
        val progress = getStorageManager().loadProgress(context) ?: return
        val session = getCurrentSession() ?: return
        val userId = session.userId
        // Progress stored under another user's id is left untouched.
        if (userId != context) return

        try {
            launchSessionTask(session) {
                ProgressMapper.apply(it, progress)
            }.join()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger3.error("PUser", "progress save failed", exception)
            // Returning here keeps the local progress whenever the remote write failed, so it is
            // only deleted after a successful save.
            return
        }

        try {
            // Deletion is tied to the user id and generation of the session that did the save.
            runIfAccountMatches(
                OnboardingOwner(
                    session.userId,
                    session.generation
                )
            ) {
                getStorageManager().deleteProgress(context)
                true
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger3.error("PUser", "progress save failed", exception)
        }
    }

    suspend fun fetchCurrentUser(): ParseUser {
        return SessionService.sessionState.awaitState().user
    }

    suspend fun ensureDisplayName(name: String?) {
        if (name.isNullOrBlank()) {
            return
        }

        val session = getCurrentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return

        val currentDisplayName = user.getString("displayName")
        // An existing display name is never overwritten; a failed write is ignored.
        if (currentDisplayName.isNullOrBlank()) {
            try {
                launchSessionTask(session) {
                    it.put("displayName", name)
                }.join()
            } catch (exception: ParseException) {
            }
        }
    }

    suspend fun updateProfile(profile: ProfileUpdate) {
        val session = getCurrentSession() ?: return
        val user = session.user
        if (!user.isAuthenticated) return

        try {
            launchSessionTask(session) {
                ProfileMapper.apply(it, profile)
            }.join()
        } catch (exception: ParseException) {
        }
    }

}
