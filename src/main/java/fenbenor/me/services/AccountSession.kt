package fenbenor.me.services

import android.content.Context
import android.content.res.Configuration
import com.parse.ParseSession
import com.parse.ParseUser
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import unnamed.Failures
import unnamed.AccountDeletionJob
import unnamed.AccountDeletionRequest
import unnamed.AccountKey
import unnamed.AccountManager
import unnamed.AccountStores
import unnamed.AppLog
import unnamed.AuthProvider
import unnamed.AwaitUserBlock
import unnamed.ContextResetStep
import unnamed.Coroutines
import unnamed.DeletionAttempt
import unnamed.DeletionPhase
import unnamed.DeletionState
import unnamed.FailureEvent
import unnamed.GuardedCalls
import unnamed.IndexedFunction
import unnamed.IndexedTask
import unnamed.InvalidSessionReset
import unnamed.LocaleText
import unnamed.LockedTask
import unnamed.MainThread
import unnamed.ObtainUserCoroutine
import unnamed.PendingResult
import unnamed.PendingTask
import unnamed.PollSubmission
import unnamed.PollSubmitTask
import unnamed.ProfileFields
import unnamed.ProgressStore
import unnamed.PropertiesWriter
import unnamed.ResetCleanup
import unnamed.ResetCompletion
import unnamed.ResetSessionStep
import unnamed.ResetStep
import unnamed.ResetTask
import unnamed.SessionAction
import unnamed.SessionCallback
import unnamed.SessionGuard
import unnamed.SessionKind
import unnamed.SessionLinkCoroutine
import unnamed.SuspendSource
import unnamed.TransitionFailureBlock
import unnamed.TransitionReason
import unnamed.UserCallbackAdapter
import unnamed.UserSession
import unnamed.UserTask
import fenbenor.me.core.AppError

object AccountSession {

	suspend fun userLanguage(): String? {
		val session = readySession()
		if (session != null) {
			val language = session.language
			if (language != null) {
				return language
			}
		}
		// Falls back to waiting on the holder when no ready session has a language.
		return AccountManager.sessionHolder.awaitLanguage()
	}

	fun hasLinkedProvider(): Boolean {
		val user = sessionUser()
		if (user != null) {
			return AuthProvider.entries.any { user.isLinked(it.authType) }
		}
		return false
	}

	fun progress(): JSONObject {
		val user = sessionUser()
		if (user != null) {
			val jsonObject = user.getJSONObject("progress")
			if (jsonObject != null) {
				return jsonObject
			}
		}
		return JSONObject()
	}

	fun deleteAccount(context: Context, request: AccountDeletionRequest) {
		synchronized(AccountManager.lock) {
			// tryLock comes last, so the transition lock is only taken once the other busy checks
			// have passed. The catch below relies on holding it.
			if (AccountManager.deletionState.value.isActive() || AccountManager.activeOperations != 0 ||
				!AccountManager.transitionLock.tryLock()
			) {
				throw AccountTransitionBusyException()
			}
			// The counter advances before validation, so even a rejected request gets its own
			// attempt id in the FAILED state.
			val attemptId = AccountManager.deletionCounter + 1L
			AccountManager.deletionCounter = attemptId
			val attempt: DeletionAttempt
			try {
				if (request.accountId.isBlank()) {
					throw IllegalArgumentException("Account ID is missing")
				}
				val session = readySession() ?: throw IllegalArgumentException("Current user is not ready")
				if (session.generation != request.generation || session.userId != request.accountId) {
					throw IllegalStateException("Account changed before deletion")
				}
				val currentUser = ParseUser.getCurrentUser()
					?: throw IllegalArgumentException("Current Parse user is missing")
				if (currentUser.objectId != request.accountId) {
					throw IllegalStateException("Account changed before deletion")
				}
				if (!currentUser.isAuthenticated) {
					throw IllegalStateException("Reauthentication required")
				}
				val generation = beginTransition(TransitionReason.DELETING_ACCOUNT)
				attempt = DeletionAttempt(attemptId, request, generation, session, currentUser, progressStore().version() + 1)
			} catch (e: Exception) {
				// No deletion job will run, so the transition lock taken in the busy check must be
				// released here before the error is published and rethrown.
				AccountManager.transitionLock.unlock(null)
				AccountManager.mutableDeletionState.value = DeletionState(attemptId, request, DeletionPhase.FAILED, e)
				throw e
			}
			// On success the transition lock is not released here.
			AccountManager.activeDeletion = attempt
			publishDeletionState(attempt, DeletionPhase.DELETING)
			// The job gets the application context, so it does not hold on to the caller's
			// context.
			val applicationContext = context.applicationContext
			Coroutines.async(AccountManager.scope, null, AccountDeletionJob(attempt, applicationContext, null, 1), 3)
		}
	}

	fun readySession(): UserSession? {
		val value = AccountManager.sessionHolder.state.value
		if (value is UserSession) {
			return value
		}
		return null
	}

	fun submitFirstPoll(account: AccountKey, answers: FirstPollAnswers): PendingResult? {
		if (answers.hasValidAge()) {
			// The options are copied into a new list, so later changes to the caller's list do not
			// affect the equality check above.
			val normalized = FirstPollAnswers.copyWithOptions(answers, answers.options.toList())
			val task: PendingTask
			synchronized(AccountManager.pollLock) {
				val submissions = AccountManager.pollSubmissions
				// A finished submission counts as absent, so a new one can start for the same
				// account.
				var submission = submissions[account] as PollSubmission?
				if (submission == null || submission.task.isFinished()) {
					submission = null
				}
				if (submission != null) {
					// Identical answers share the running task. Different answers for the same
					// account are rejected while a task is still active.
					if (submission.answers != normalized) {
						throw IllegalStateException("A different poll submission is still active")
					}
					task = submission.task
				} else {
					task = Coroutines.async(AccountManager.scope, null, PollSubmitTask(account, normalized, null, 14), 3)
					submissions[account] = PollSubmission(normalized, task)
				}
			}
			return task
		}
		// Without a valid age, no submission is started and null is returned.
		Failures.fail("A valid age is required")
		return null
	}

	fun isUserAvailable(): Boolean {
		val session = readySession()
		return session?.kind == SessionKind.AVAILABLE
	}

	/**
	 * The callback runs under the transition lock, keyed to this session's user id and generation.
	 */
	fun runLocked(session: UserSession, function: Function2<Any?, Any?, Any?>): PendingTask {
		val account = AccountKey(session.userId, session.generation)
		val scope = AccountManager.scope
		val lock = AccountManager.transitionLock
		val matcher = IndexedTask(account, 20)
		val callback = SessionCallback(function, session, null, 8)
		return Coroutines.async(scope, null, LockedTask(lock, matcher, callback, null), 3)
	}

	fun progressStore(): ProgressStore {
		return AccountManager.lazyProgressStore.value
	}

	fun properties(): PUser.Properties? {
		val user = sessionUser()
		if (user != null) {
			return propertiesOf(user)
		}
		return null
	}

	fun profile(): ProfileFields? {
		val user = sessionUser() ?: return null
		val displayName = user.getString("displayName")
		val bio = user.getString("bio")
		val birthday = user.getDate("birthday")
		val email = user.getString("email")
		val sex = user.getString("sex")
		val avatarUrl = user.getString("avatarURL")
		val fields = ProfileFields(avatarUrl, displayName, bio)
		fields.email = email
		fields.birthday = birthday
		fields.sex = sex
		return fields
	}

	fun applyLanguage(context: Context, language: String) {
		// Example: "ru_RU" becomes "ru-ru" and selects Russian. Any other tag, including "ru-by",
		// selects English.
		val normalized = language.trim().replace('_', '-')
		val locale = Locale.ROOT
		val tag = LocaleText.lowercase(locale, normalized, locale)
		val target: Locale
		if (tag != "ru" && tag != "ru-ru") {
			target = AccountManager.englishLocale
		} else {
			target = AccountManager.russianLocale
		}
		val resources = context.resources
		if (Locale.getDefault() != target) {
			Locale.setDefault(target)
		}
		// The default locale is updated first, even when the resource configuration already
		// matches.
		if (resources.configuration.locales.get(0) == target) {
			return
		}
		val configuration = Configuration(resources.configuration)
		configuration.setLocale(target)
		resources.updateConfiguration(configuration, resources.displayMetrics)
	}

	fun initialize(context: Context, stores: AccountStores) {
		synchronized(AccountManager.lock) {
			val reason = TransitionReason.INITIALIZING
			markTransition(reason)
			val applicationContext = context.applicationContext
			AccountManager.stores = stores
			AccountManager.appContext = applicationContext
			// Once set, the reset flag stays true. It is also raised when the reset store reports
			// a pending reset.
			AccountManager.invalidSessionResetActive =
				AccountManager.invalidSessionResetActive || AccountManager.lazyResetStore.value.isResetPending()
			val previous = AccountManager.initJob
			val generation = beginTransition(reason)
			AccountManager.initJob = Coroutines.launch(
				AccountManager.scope,
				null,
				null,
				ObtainUserCoroutine(previous, generation, applicationContext, stores, null),
				3
			)
		}
	}

	fun updateUser() {
		val currentUser = ParseUser.getCurrentUser()
		val objectId: String?
		if (currentUser != null) {
			objectId = currentUser.objectId
		} else {
			objectId = null
		}
		if (objectId != null && !objectId.isBlank()) {
			val userId: String?
			if (currentUser != null) {
				userId = currentUser.objectId
			} else {
				userId = null
			}
			if (userId != null && currentUser != null) {
				val session = readySession()
				// A ready session for another user (or none) means the Parse user and the session
				// disagree, so the refresh is skipped.
				if (session?.userId != userId) {
					AppLog.warn("PUser", "updateUser ignored: authentication reconciliation is in progress")
					return
				}
				var language = currentUser.getString("lang")
				if (language == null || language.isBlank()) {
					language = null
				}
				val holder = AccountManager.sessionHolder
				val generation = session.generation
				var updated: Int
				// Under the holder lock, the state is replaced only if the generation has not
				// moved and the stored and refreshed users both match userId. Otherwise updated
				// stays 0 and nothing is published.
				synchronized(holder.lock) {
					val current = holder.generation
					updated = 0
					if (current == generation) {
						val value = holder.mutableState.value
						val stored: UserSession?
						if (value is UserSession) {
							stored = value
						} else {
							stored = null
						}
						if (stored != null && stored.userId == userId) {
							val refreshed: UserSession?
							if ((holder.userIdOf.invoke(currentUser) as String?) != userId) {
								refreshed = null
							} else {
								refreshed = UserSession.withUser(stored, currentUser, null, null, language, 29)
							}
							if (refreshed != null) {
								holder.mutableState.value = refreshed
								updated = 1
							}
						}
					}
				}
				if (updated != 0) {
					// A blank or missing "lang" keeps the previously known language instead of
					// clearing it.
					AccountManager.language = language ?: AccountManager.language
					publishUser(currentUser)
					reportState("ready:user_refreshed")
				}
				return
			}
			Failures.fail("Required value was null.")
			return
		}
		AppLog.warn("PUser", "updateUser ignored: Parse user is absent")
	}

	fun initWithSessionToken(sessionToken: String, userId: String) {
		synchronized(AccountManager.lock) {
			// While an invalid-session reset is active, session links are ignored.
			if (!AccountManager.invalidSessionResetActive) {
				val session = readySession()
				if (session?.userId == userId) {
					AppLog.warn("PUser", "initWithSessionToken: user already logged in, aborting...")
					return
				}
				// Read before the next assignment replaces it, so the new coroutine receives the
				// job it follows.
				val previous = AccountManager.initJob
				val generation = beginTransition(TransitionReason.SWITCHING_ACCOUNT)
				AccountManager.initJob = Coroutines.launch(
					AccountManager.scope,
					null,
					null,
					SessionLinkCoroutine(previous, generation, sessionToken, userId, null),
					3
				)
				return
			}
			AppLog.warn("PUser", "session link ignored while invalid-session reset owns the account")
		}
	}

	fun withReadyUser(function: (Any?) -> Unit) {
		withReadySession(UserCallbackAdapter(function, 6))
	}

	fun invalidSessionReset(context: Context, generation: Long): InvalidSessionReset {
		val resetStore = AccountManager.lazyResetStore
		return InvalidSessionReset(
			resetStore.value::read,
			resetStore.value::write,
			resetStore.value::clear,
			ContextResetStep(context, null, 0),
			ResetTask(2, 2, null),
			ResetStep(1, 2, null),
			ResetCleanup(generation, context, null),
			ContextResetStep(context, null, 1),
			ResetSessionStep(generation, null),
			ResetCompletion(generation)
		)
	}

	/**
	 * A ready session runs the callback synchronously on the caller's thread. Otherwise it runs
	 * later from a coroutine in AccountManager.scope.
	 */
	fun withReadySession(function: (UserSession) -> Unit) {
		val session = readySession()
		if (session != null) {
			function.invoke(session)
			return
		}
		Coroutines.launch(AccountManager.scope, null, null, AwaitUserBlock(function, null, 2), 3)
	}

	fun isAdult(): Boolean {
		val user = sessionUser()
		if (user != null) {
			val currentUser = ParseUser.getCurrentUser()
			// The age check runs only while the Parse current user is the session user.
			if (currentUser?.objectId == user.objectId) {
				val date = user.getDate("birthday")
				val format: DateFormat = SimpleDateFormat("dd/M/yyyy")
				val today = format.format(Date())
				val birthday: String
				if (date != null) {
					birthday = format.format(date)
				} else {
					// Without a stored birthday, this fixed fallback date is used.
					birthday = "01/01/2008"
				}
				// Both dates go through the same Calendar instance, so the time-of-day fields
				// carried over from getInstance cancel out in the difference.
				val instance = Calendar.getInstance()
				val todayParts = today.split("/").toTypedArray()
				instance.set(todayParts[2].toInt(), todayParts[1].toInt(), todayParts[0].toInt())
				val timeInMillis = instance.timeInMillis
				System.out.print(timeInMillis)
				val birthdayParts = birthday.split("/").toTypedArray()
				instance.set(birthdayParts[2].toInt(), birthdayParts[1].toInt(), birthdayParts[0].toInt())
				val age = timeInMillis - instance.timeInMillis
				// 567648000000 ms is 18 years of 365 days
				if (AuthProvider.entries.any { user.isLinked(it.authType) } && age > 567648000000L) {
					return true
				}
			}
		}
		return false
	}

	fun runIfCurrent(guard: SessionGuard, function: () -> Unit): Boolean {
		val ran: Boolean
		// The callback runs while AccountManager.lock is held. It runs only if the session and the
		// Parse current user both still match the guard.
		synchronized(AccountManager.lock) {
			val session = readySession()
			if (session != null && session.generation == guard.generation && session.userId == guard.userId) {
				val currentUser = ParseUser.getCurrentUser()
				if (currentUser?.objectId == guard.userId) {
					function.invoke()
					ran = true
				} else {
					ran = false
				}
			} else {
				ran = false
			}
		}
		return ran
	}

	fun newResetSource(): SuspendSource {
		val task = ResetTask(2, 3, null)
		return SuspendSource(task)
	}

	fun runIfAccount(account: AccountKey, function: () -> Unit): Boolean {
		val ran: Boolean
		// Same check as runIfCurrent, with an AccountKey (user id plus generation) as the guard.
		synchronized(AccountManager.lock) {
			if (currentAccountKey() == account) {
				val currentUser = ParseUser.getCurrentUser()
				if (currentUser?.objectId == account.userId) {
					function.invoke()
					ran = true
				} else {
					ran = false
				}
			} else {
				ran = false
			}
		}
		return ran
	}

	suspend fun updateProperties(account: AccountKey, properties: Map<String, Any?>, origin: String) {
		GuardedCalls.runForAccount(
			AccountManager.sessionHolder,
			AccountManager.transitionLock,
			account.userId,
			account.generation,
			IndexedFunction(26),
			PropertiesWriter(account, properties, origin, null, 0)
		)
	}

	fun launchForUser(key: String, function: (Any?) -> Unit) {
		val session = readySession() ?: return
		Coroutines.launch(AccountManager.scope, null, null, UserTask(session, key, function, null, 26), 3)
	}

	suspend fun failTransition(generation: Long, error: AppError, function: (Any?) -> Unit) {
		val finished = finishTransition(generation, TransitionReason.FAILED)
		// Nothing is dispatched when finishTransition returns null.
		if (finished != null) {
			val longValue: Long = finished
			val callback = TransitionFailureBlock(longValue, function, null)
			AccountManager.failureChannel.dispatch(FailureEvent(error, callback))
		}
	}

	fun propertiesOf(user: ParseUser): PUser.Properties? {
		val cache = AccountManager.propertiesCache
		val objectId = user.objectId
		// A cached entry for this objectId takes priority over the user's "properties" field.
		var serialized = (cache.byUserId as ConcurrentHashMap<String, String>)[objectId]
		if (serialized == null) {
			val jsonObject = user.getJSONObject("properties")
			if (jsonObject != null) {
				serialized = jsonObject.toString()
			} else {
				serialized = null
			}
			if (serialized == null) {
				return null
			}
		}
		return AccountManager.json.decode(serialized, PUser.Properties.serializer())
	}

	fun publishDeletionState(
		attempt: DeletionAttempt,
		phase: DeletionPhase,
		error: Exception? = null,
		retryable: Boolean = false
	) {
		synchronized(AccountManager.lock) {
			AccountManager.mutableDeletionState.value =
				DeletionState(attempt.id, attempt.request, phase, error, retryable)
		}
	}

	/**
	 * Only the current attempt can be dismissed, and only once. A second call returns false.
	 */
	fun dismissDeletion(attemptId: Long): Boolean {
		var dismissed: Boolean
		synchronized(AccountManager.lock) {
			val stateFlow = AccountManager.mutableDeletionState
			val value = stateFlow.value
			val id = value.attemptId
			dismissed = false
			if (id == attemptId && !value.dismissed) {
				val phase = value.phase
				// A deletion that is still running cannot be dismissed
				if (phase != DeletionPhase.DELETING && phase != DeletionPhase.FINALIZING) {
					stateFlow.value = DeletionState(id, value.request, phase, value.error, value.retryable, true)
					dismissed = true
				}
			}
		}
		return dismissed
	}

	fun commitUser(generation: Long, user: ParseUser, cached: Boolean, kind: SessionKind, session: ParseSession): Boolean {
		val holder = AccountManager.sessionHolder
		// A stale generation returns false without touching the user.
		if (holder.isGeneration(generation)) {
			val language = AccountManager.language
			// A language already chosen in the app wins over the user's stored "lang".
			if (language != null && user.getString("lang") != language) {
				user.put("lang", language)
			}
			var string = user.getString("lang")
			var matching: UserSession? = null
			if (string == null || string.isBlank()) {
				string = null
			}
			user.remove("logInToUser")
			if (holder.commitUser(generation, user, kind, session, cached, string)) {
				AccountManager.language = string
				val store = progressStore()
				val objectId = user.objectId
				val pending = store.pendingProgress(objectId)
				// Pending progress keys overwrite the user's progress entries with the same key.
				// The pending copy is cleared only after a successful commit.
				if (pending != null) {
					var jsonObject = user.getJSONObject("progress")
					if (jsonObject == null) {
						jsonObject = JSONObject()
					}
					val iterator = pending.keys()
					while (iterator.hasNext()) {
						val key = iterator.next()
						jsonObject.put(key, pending.getJSONObject(key))
					}
					user.put("progress", jsonObject)
					val store2 = progressStore()
					val objectId1 = user.objectId
					store2.clearPending(objectId1)
				}
				val ready = readySession()
				if (ready != null) {
					if (ready.generation == generation && ready.userId == user.objectId) {
						matching = ready
					}
					if (matching != null) {
						val appContext = AccountManager.appContext
						val userLanguage = (matching.user as ParseUser).getString("lang")
						// A ready session whose user has no language gets a follow-up action
						// posted to the main thread.
						if (userLanguage == null || userLanguage.isBlank()) {
							val action = SessionAction(19, matching, appContext)
							MainThread.post(IndexedTask(action, 19))
						}
					}
				}
				publishUser(user)
				val name = kind.name
				val lower = name.lowercase(Locale.ROOT)
				reportState("ready:" + lower)
				return true
			}
		}
		return false
	}
}
