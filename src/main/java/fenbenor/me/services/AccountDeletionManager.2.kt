package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseSession
import com.parse.ParseUser
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AccountKey
import unnamed.AgeAccess
import unnamed.AppEvents
import unnamed.AuthEvent
import unnamed.AuthState
import unnamed.AvailabilityState
import unnamed.ContentAccess
import unnamed.CrashReporter
import unnamed.DependencyContainer
import unnamed.Logger
import unnamed.OnboardingOwner
import unnamed.PendingTransition
import unnamed.ReadySessionState
import unnamed.ResolvingSessionState
import unnamed.SearchIdentity
import unnamed.SearchIdentityStore
import unnamed.TransitionErrors
import unnamed.TransitionStatus
import unnamed.TransitionStep
import fenbenor.me.core.GetUserFromLinkError

/**
 * Session helpers around ParseUser: every account transition gets a generation, and the ready
 * user of the current generation is published through the session state store.
 */
class AccountDeletionManager {
  /**
   * Waits until a ready session exists. The owner key captures that user and generation so
   * onboarding can be checked against later transitions.
   */
  suspend fun launchForCurrentUser(source: String) {
    val session = PUser.stateStore.awaitReady()
    val key = OnboardingOwner(session.userId, session.generation)
    // The job runs in PUser.scope and the caller joins it. If the caller is cancelled, join throws
    // but the launched onboarding keeps running.
    PUser.scope.launch {
      runOnboarding(key, source)
    }.join()
  }

  suspend fun signInWithSessionToken(
    token: String,
    userId: String,
    transitionId: Long
  ) {
    Logger.log("PUser", "sign in with session Token")
    try {
      withContext(Dispatchers.IO) {
        // ParseUser.become is a blocking network call, so it runs on the IO dispatcher.
        ParseUser.become(token)
      }
      AppEvents.post(AuthEvent(false))
      ensureSession(transitionId, userId)
    } catch (e: ParseException) {
      Logger.logError("PUser", "sign in with session token failed", e)
      // A retry starts a fresh RETRYING transition. ensureCanTransition lets RETRYING through even
      // while transitions are locked.
      reportFailure(transitionId, GetUserFromLinkError(e, null)) {
        signInWithSessionToken(token, userId, beginTransition(AuthState.RETRYING))
      }
    }
  }

  companion object {
    @JvmStatic
    fun completeSignIn(
      generation: Long,
      user: ParseUser,
      isNewUser: Boolean,
      availability: AvailabilityState,
      session: ParseSession?
    ): Boolean {
      val store = PUser.stateStore
      // A sign-in finishing after a newer transition has begun is dropped and returns false.
      // markReady can also refuse, for example if the generation moved on in between.
      if (store.isCurrentTransition(generation)) {
        val language = PUser.language
        if (language != null && user.getString("lang") != language) {
          user.put("lang", language)
        }
        var userLanguage = user.getString("lang")
        if (userLanguage == null || userLanguage.isBlank()) {
          userLanguage = null
        }
        user.remove("logInToUser")
        if (store.markReady(generation, user, availability, session, isNewUser, userLanguage)) {
          PUser.language = userLanguage
          // Progress saved locally while signed out is merged into the user's progress.
          val pending = progressStore().pendingProgress(user.objectId)
          if (pending != null) {
            val progress = user.getJSONObject("progress") ?: JSONObject()
            val keys = pending.keys()
            while (keys.hasNext()) {
              val key = keys.next()
              // Pending entries overwrite stored progress under the same key. Other stored keys
              // are kept.
              progress.put(key, pending.getJSONObject(key))
            }
            user.put("progress", progress)
            progressStore().clear(user.objectId)
          }
          val current = getCurrentSession()
          if (current != null) {
            // The default locale language is only applied when the ready session is this
            // generation and this user.
            val matching =
              if (current.generation == generation && current.userId == user.objectId) current else null
            if (matching != null) {
              val context = PUser.context
              val currentLanguage = (matching.user as ParseUser).getString("lang")
              if (currentLanguage == null || currentLanguage.isBlank()) {
                ContentAccess.post {
                  updateLanguage(matching, context, Locale.getDefault().language)
                }
              }
            }
          }
          publishUserState(user)
          updateCrashKeys("ready:" + availability.name.lowercase(Locale.ROOT))
          return true
        }
      }
      return false
    }

    @JvmStatic
    fun readUserProperties(user: ParseUser): PUser.Properties? {
      val cache = PUser.propertiesCache
      val objectId = user.objectId
      // Locally cached properties take precedence over the ones stored on the user.
      var properties = (cache.values as ConcurrentHashMap<String, String>)[objectId]
      if (properties == null) {
        properties = user.getJSONObject("properties")?.toString()
        if (properties == null) {
          return null
        }
      }
      return PUser.json.decode(properties, PUser.Properties.serializer())
    }

    @JvmStatic
    fun checkAgeAccess(ageLimit: Int?): AgeAccess {
      val user = getCurrentParseUser()
      // A missing ageLimit counts as 0. With no ready user, only limits of 18 or more are blocked.
      if (user == null && (ageLimit ?: 0) >= 18) {
        return AgeAccess.BLOCK
      }
      val properties = if (user != null) readUserProperties(user) else null
      val ageRating = properties?.ageRating
      val adultConfirmed = properties != null && properties.isAdultConfirmed
      if ((ageLimit ?: 0) < 18) {
        return AgeAccess.ALLOW
      }
      // The rating is checked before the adult confirmation, so a non-blank rating without "18+"
      // blocks even a confirmed adult. For ageLimit 18: rating "16+" gives BLOCK, a blank rating
      // with confirmation gives ALLOW, and a blank rating without confirmation gives CONFIRM.
      if (ageRating != null && !ageRating.isBlank() && !ageRating.contains("18+")) {
        return AgeAccess.BLOCK
      }
      if (adultConfirmed) {
        return AgeAccess.ALLOW
      }
      return AgeAccess.CONFIRM
    }

    @JvmStatic
    fun publishStatus(
      transition: PendingTransition,
      step: TransitionStep,
      error: Exception? = null,
      awaitingUser: Boolean = false
    ) {
      synchronized(PUser.lock) {
        PUser.mutableTransitionStatus.value =
          TransitionStatus(transition.kind, transition.target, step, error, awaitingUser)
      }
    }

    @JvmStatic
    fun publishUserState(user: ParseUser?) {
      val current = getCurrentSession()
      var readyUser = user
      // A user is published only if it is the current ready session's user. Otherwise access and
      // search state are cleared as if signed out.
      if (readyUser == null || current?.userId != readyUser.objectId) {
        readyUser = null
      }
      val hasUser = readyUser != null
      val ageRating = if (readyUser != null) readUserProperties(readyUser)?.ageRating else null
      val accessState = ContentAccess.state
      synchronized(accessState) {
        accessState.hasUser = hasUser
        accessState.ageRating = ageRating
        accessState.update()
      }
      if (PUser.di != null) {
        var objectId = readyUser?.objectId
        if (objectId == null || objectId.isBlank()) {
          objectId = null
        }
        var language = readyUser?.getString("lang")
        if (language != null && language.isBlank()) {
          language = null
        }
        // The language falls back to PUser.language. The search identity is set only when both id
        // and language are non-blank, otherwise it is reset to null.
        if (language == null) {
          language = PUser.language
          if (language == null || language.isBlank()) {
            language = null
          }
        }
        val error = runCatching {
          val sink = PUser.searchIdentitySink
          val identity =
            if (objectId != null && language != null) SearchIdentity(objectId, language, null) else null
          (sink as SearchIdentityStore).identity.set(identity)
        }.exceptionOrNull()
        if (error != null) {
          Logger.logError("PUser", "failed to publish Search identity", error)
        }
      }
    }

    @JvmStatic
    fun updateCrashKeys(state: String) {
      // Crash reporter failures are swallowed so state changes never fail on key updates.
      runCatching {
        val keys = CrashReporter.getInstance().core
        keys.setKey("puser_state", state)
        keys.setKey("puser_user_available", (getCurrentSession() != null).toString())
        keys.setKey("puser_session_available", hasSession().toString())
        keys.setKey("puser_generation", PUser.stateStore.state.value.generation.toString())
      }
    }

    @JvmStatic
    fun beginTransition(state: AuthState): Long {
      return synchronized(PUser.lock) {
        ensureCanTransition(state)
        val store = PUser.stateStore
        // PUser.lock is always taken before store.lock. Bumping the generation makes every earlier
        // generation fail isCurrentTransition, and the ready user is unpublished until markReady
        // runs.
        val generation = synchronized(store.lock) {
          val next = store.generation + 1L
          store.generation = next
          store.mutableState.value = ResolvingSessionState(next, state)
          next
        }
        publishUserState(null)
        updateCrashKeys("resolving:" + state.name.lowercase(Locale.ROOT))
        generation
      }
    }

    @JvmStatic
    fun continueTransition(generation: Long, state: AuthState): Long? {
      synchronized(PUser.lock) {
        val store = PUser.stateStore
        var result: Long? = null
        if (store.isCurrentTransition(generation)) {
          ensureCanTransition(state)
          // Only advances if no other transition started in between.
          val next = synchronized(store.lock) {
            // The generation is read again under store.lock, because the isCurrentTransition check
            // above ran outside it.
            val current = store.generation
            if (current != generation) {
              null
            } else {
              val value = current + 1L
              store.generation = value
              store.mutableState.value = ResolvingSessionState(value, state)
              value
            }
          }
          if (next != null) {
            publishUserState(null)
            updateCrashKeys("resolving:" + state.name.lowercase(Locale.ROOT))
            result = next
          }
        }
        return result
      }
    }

    @JvmStatic
    fun requireAccountKey(): AccountKey {
      return synchronized(PUser.lock) {
        val state = requireNotNull(getCurrentSession()) { "Current user is not ready" }
        AccountKey(state.userId, state.generation)
      }
    }

    @JvmStatic
    fun checkOnboardingOwner(owner: OnboardingOwner) {
      val state = getCurrentSession()
      if (state != null && state.userId == owner.userId && state.generation == owner.generation) {
        if (ParseUser.getCurrentUser()?.objectId == owner.userId) {
          return
        }
      }
      TransitionErrors.abort("Onboarding owner has changed")
    }

    @JvmStatic
    fun ensureCanTransition(state: AuthState) {
      // While transitions are locked, only INITIALIZING, RETRYING and FAILED may start.
      if (PUser.isTransitionLocked &&
        !setOf(AuthState.INITIALIZING, AuthState.RETRYING, AuthState.FAILED).contains(state)
      ) {
        throw AccountTransitionBusyException()
      }
      val status = PUser.transitionStatus.value
      // When no transition is in progress, a new one is allowed if nobody is awaiting user input
      // or a ready session exists. When awaiting a user with no session, it is allowed if the
      // pending transition is missing or stale, or the new state is AUTHENTICATING or
      // SWITCHING_ACCOUNT. Every other case is busy.
      if (!status.isInProgress()) {
        if (!status.awaitingUser || getCurrentSession() != null) {
          return
        }
        val pending = PUser.pendingTransition
        if (pending == null ||
          pending.generation != PUser.stateStore.state.value.generation ||
          setOf(AuthState.AUTHENTICATING, AuthState.SWITCHING_ACCOUNT).contains(state)
        ) {
          return
        }
      }
      throw AccountTransitionBusyException()
    }

    @JvmStatic
    fun clearPendingGeneration(generation: Long) {
      synchronized(PUser.pendingGenerationLock) {
        val pending = PUser.pendingGeneration
        // The pending generation is cleared only if it still matches, so a newer pending
        // generation is not erased.
        if (pending != null && pending == generation) {
          PUser.pendingGeneration = null
        }
      }
    }

    @JvmStatic
    fun restoreAfterFailure(generation: Long, previous: ReadySessionState?): Boolean {
      if (previous != null) {
        if (ParseUser.getCurrentUser()?.objectId == previous.userId) {
          // Any availability other than AVAILABLE is restored as UNAVAILABLE, and the session is
          // dropped in that case.
          val availability =
            if (previous.availability == AvailabilityState.AVAILABLE) {
              AvailabilityState.AVAILABLE
            } else {
              AvailabilityState.UNAVAILABLE
            }
          val session = previous.session as ParseSession?
          val restored = PUser.stateStore.markReady(
            generation,
            previous.user,
            availability,
            if (availability == AvailabilityState.AVAILABLE) session else null,
            previous.isNewUser,
            previous.language
          )
          if (restored) {
            // Keeps the current language when the previous state had none.
            PUser.language = previous.language ?: PUser.language
            publishUserState(previous.user as ParseUser)
            updateCrashKeys("ready:restored_after_failure")
            // A user restored without a usable session gets a recovery attempt.
            if (availability != AvailabilityState.AVAILABLE) {
              recoverSession(generation, previous.userId)
            }
          }
          return restored
        }
      }
      return false
    }

    @JvmStatic
    fun currentOwner(): OnboardingOwner? {
      val state = getCurrentSession()
      if (state != null) {
        return OnboardingOwner(state.userId, state.generation)
      }
      return null
    }

    @JvmStatic
    fun recoverSessionIfNeeded(userId: String?) {
      if (userId != null && !hasSession()) {
        if (ParseUser.getCurrentUser()?.objectId == userId) {
          val job = PUser.sessionRecoveryJob
          // Skips starting a second recovery while one is still active.
          if (job == null || !job.isActive) {
            val state = getCurrentSession()
            if (state != null && state.userId == userId) {
              recoverSession(state.generation, userId)
            }
          }
        }
      }
    }

    @JvmStatic
    fun readyStateChanges(): Flow<ReadySessionState?> =
      PUser.stateStore.state
        .map { it as? ReadySessionState }
        .distinctUntilChanged { old, new -> old?.userId == new?.userId }

    @JvmStatic
    fun readinessChanges(): Flow<Boolean> =
      PUser.stateStore.state
        .map { it is ReadySessionState }
        .distinctUntilChanged()

    @JvmStatic
    fun currentUserIdOrEmpty(): String {
      val objectId = ParseUser.getCurrentUser()?.objectId
      // This reads Parse's current user directly, not the ready state. It returns an empty string
      // when there is none.
      return objectId ?: ""
    }

    @JvmStatic
    fun getCurrentParseUser(): ParseUser? {
      val state = getCurrentSession()
      if (state != null) {
        return state.user as ParseUser
      }
      return null
    }

    @JvmStatic
    fun ensureCurrentTransition(generation: Long) {
      if (PUser.stateStore.isCurrentTransition(generation)) {
        return
      }
      TransitionErrors.abort("PUser transition $generation was superseded")
    }

    @JvmStatic
    fun updateLanguage(state: ReadySessionState, context: Context?, language: String) {
      val store = PUser.stateStore
      if (store.isCurrentTransition(state.generation)) {
        val user = state.user as ParseUser
        if (user.getString("lang") != language) {
          user.put("lang", language)
        }
        val generation = state.generation
        val userId = state.userId
        val updated = synchronized(store.lock) {
          var changed = false
          // The generation is re-checked under store.lock because the earlier check ran without
          // it. The language is only stored if the same user is still ready.
          if (store.generation == generation) {
            val current = store.mutableState.value as? ReadySessionState
            if (current != null && current.userId == userId) {
              store.mutableState.value = current.copy(language = language)
              changed = true
            }
          }
          changed
        }
        if (updated) {
          PUser.language = language
          publishUserState(user)
          if (context != null) {
            applyLocale(context, language)
          }
        }
      }
    }

    @JvmStatic
    fun currentUserId(): String? {
      val state = getCurrentSession()
      if (state != null) {
        return state.userId
      }
      return null
    }

    @JvmStatic
    fun currentLanguage(): String {
      val language = getCurrentSession()?.language
      if (language != null) {
        return language
      }
      // Returns an empty string when neither the session nor PUser has a language.
      return PUser.language ?: ""
    }

    @JvmStatic
    fun setProperties(map: LinkedHashMap<String, Any?>) {
      updateProperties { properties -> properties.putAll(map) }
    }

    @JvmStatic
    fun getDependencyContainer(): DependencyContainer {
      val container = PUser.di
      if (container != null) {
        return container
      }
      // Throws the same exception type as reading an uninitialized lateinit property.
      throw UninitializedPropertyAccessException("lateinit property di has not been initialized")
    }
  }
}
