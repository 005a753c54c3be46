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
import unnamed.AppLogger as AppLog
import unnamed.AuthProvider
import kotlinx.coroutines.flow.Flow
import unnamed.Coroutines
import unnamed.DeletionAttempt
import unnamed.AccountDeletionStorage
import unnamed.archive
import unnamed.load
import unnamed.save
import unnamed.GuestCredentialStore
import unnamed.SharedDataStore
import unnamed.readSuspend
import unnamed.clear
import unnamed.saveAsync
import unnamed.DeletionPhase
import unnamed.DeletionState
import unnamed.FailureEvent
import unnamed.InvalidSessionResetFlow as InvalidSessionReset
import unnamed.ObtainUserCoroutine
import unnamed.PollSubmission
import org.json.JSONArray
import unnamed.ProfileFields
import unnamed.SharedDataStore as ProgressStore
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import unnamed.SessionGuard
import unnamed.SessionKind
import unnamed.SessionLinkCoroutine
import unnamed.TransitionFailureBlock
import unnamed.TransitionReason
import unnamed.ReadySessionState as UserSession
import fenbenor.me.core.AppError
import unnamed.ParseFacade
import java.security.SecureRandom
import unnamed.createCredentials
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.PropertiesCache
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import unnamed.SessionStateStore
import android.provider.Settings
import com.parse.ParseException
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import unnamed.AppDependencies
import unnamed.AppEvents
import unnamed.AppLogger
import unnamed.AuthChangedEvent
import unnamed.AuthState2
import unnamed.CoroutineLauncher
import unnamed.CrashReporter
import unnamed.ErrorLogger
import unnamed.OnboardingOwner as OnboardingState
import unnamed.ReadySessionState
import unnamed.ResolvingSessionState
import unnamed.SearchIdentity
import unnamed.SearchIdentityStore
import unnamed.SessionStatus
import unnamed.SyncAccountTask
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AuthState
import unnamed.IoDispatcher
import unnamed.LoginEvent
import unnamed.OnboardingStoreCache
import unnamed.ClearReason
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.buildDeviceUsername
import unnamed.GuestIdentity
import unnamed.GuestSessionStatus
import unnamed.InstallConfig
import unnamed.await
import unnamed.UserSessionResolver
import unnamed.DeletionCompletionMode
import unnamed.DeletionRecord
import unnamed.OperationPhase
import unnamed.OperationStateTaskState
import unnamed.toAppError
import fenbenor.me.core.GetAutoUserError
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import unnamed.Account2
import unnamed.LoginDispatcher
import unnamed.SyncManager
import fenbenor.me.core.GetAutoUserErrorFailSignUp
import unnamed.ParseCloudApi
import unnamed.UsernameRules
import kotlinx.coroutines.NonCancellable
import unnamed.DeletionAttempt as DeletionRequest
import unnamed.DeletionStatus
import unnamed.SessionAvailability
import unnamed.AbTestEvent
import unnamed.Analytics
import unnamed.EmailSender
import unnamed.AppLogger as Logger
import unnamed.SignedInEvent
import unnamed.getAbTests
import fenbenor.me.core.GetUserFromLinkError
import kotlinx.coroutines.flow.filterNotNull
import unnamed.AgeAccess
import unnamed.OnboardingOwner

object AccountSession {

	// The session's process-wide state; the older pieces reach it as AccountManager.
	val lock = Any()
	/**
	 * SupervisorJob keeps a failed child from cancelling the scope or its other children; work
	 * runs on Dispatchers.Default unless a launch names another dispatcher.
	 */
	val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

	/** Held by each step that changes the account: sign-ins, logout, deletion. */
	val transitionLock = Mutex()
	/**
	 * The lambda maps a user to its objectId, or to an empty string for null; updateUser compares
	 * its result, as userIdOf, against the ready user's id.
	 */
	val sessionState = SessionStateStore { user -> (user as ParseUser?)?.objectId.orEmpty() }
	/**
	 * Starts with attempt id 0 and no request or phase; deleteAccount numbers attempts from
	 * deletionCounter + 1, so the first real attempt is 1.
	 */
	val mutableDeletionState = MutableStateFlow(DeletionState(0L, null, null))
	val deletionState: StateFlow<DeletionState> = mutableDeletionState.asStateFlow()
	/**
	 * The last attempt id handed out; resumePendingDeletion raises it to at least the journaled
	 * id, so a new attempt never reuses a restored one's id.
	 */
	var deletionCounter = 0L
	/**
	 * The attempt started by deleteAccount or restored by resumePendingDeletion; isActiveAccount
	 * and assertNotBusy read it.
	 */
	var activeDeletion: DeletionAttempt? = null

	/** Account steps running under runAuthenticating; a deletion waits for none. */
	var activeOperations = 0

	/** Set while an invalid-session reset owns the account. */
	var busy = false
	/**
	 * Guards pollSubmissions, which keeps at most one submission per AccountKey; clearAccount
	 * drops the entries of a deleted user.
	 */
	val pollLock = Any()
	val pollSubmissions = HashMap<AccountKey, PollSubmission>()
	/**
	 * applyLocale picks one of these two locales; any language other than Russian falls to the
	 * English one.
	 */
	val russianLocale: Locale = Locale.forLanguageTag("ru")
	val englishLocale: Locale = Locale.forLanguageTag("en")
	var stores: AccountStores? = null
	var appContext: Context? = null
	/**
	 * While true, initWithSessionToken ignores session links; init also sets it when the reset
	 * store has a pending reset, and only the reset flow's callback clears it.
	 */
	var invalidSessionResetActive = false
	/**
	 * The job of the latest start-up or session link; each new one is handed the previous job, and
	 * restoreAnonymousSession joins it before restarting.
	 */
	var initJob: Job? = null

	/** The language last chosen in the app or read from the ready user. */
	var language: String? = null
	/**
	 * The running account sync; startAccountSync cancels it before launching another, and
	 * pendingTarget names the user it syncs.
	 */
	var pendingJob: Job? = null
	var pendingTarget: String? = null
	/**
	 * Guards pendingExternalId, the generation of an external sign-in whose provider step finished
	 * and that completeExternalAuthentication should carry on.
	 */
	val externalLock = Any()
	var pendingExternalId: Long? = null
	var deviceId: String? = null
	/**
	 * Unknown keys are skipped, so stored properties with extra fields still decode into
	 * PUser.Properties.
	 */
	val json = Json { ignoreUnknownKeys = true }
	/**
	 * failTransition uses trySend, which never suspends; once the buffer is full a further event
	 * is not queued.
	 */
	val failureChannel = Channel<FailureEvent>(Channel.BUFFERED)
	/**
	 * byUserId keeps each user's properties as serialized JSON; updateProperties and propertiesOf
	 * prefer it to the user's own field.
	 */
	val propertiesCache = PropertiesCache()
	/**
	 * The source of the temporary username's characters in signUpWithEmail.
	 */
	val random = SecureRandom()
	/**
	 * consumePendingSource takes and clears this pair.
	 */
	var pendingSource: String? = null
	var pendingSourceJob: Job? = null
	/**
	 * Guards _isSessionReady and the progress-sync reset inside clearAccount.
	 */
	val syncLock = Any()
	var _isSessionReady = false
	/** The name the session's files on this device are kept under. */
	val storageName = "account"
	/**
	 * These stores need appContext; touching one before init sets it makes requireNotNull throw
	 * IllegalArgumentException.
	 */
	val deletionStorage by lazy { AccountDeletionStorage(requireNotNull(appContext), storageName) }
	val accountStore by lazy { GuestCredentialStore(requireNotNull(appContext), storageName) }
	val progressRepository by lazy { SharedDataStore(requireNotNull(appContext)) }
	/** The user whose invalid session is being reset, so that the reset resumes after a restart. */
	val lazyResetStore = lazy { InvalidSessionResetStore(requireNotNull(appContext)) }

	/**
	 * The ready session's language wins; otherwise the call suspends until sessionState hands out
	 * a language through awaitLanguage.
	 */
	suspend fun userLanguage(): String? {
		val session = readySession()
		if (session != null) {
			val language = session.language
			if (language != null) {
				return language
			}
		}
		return AccountManager.sessionState.awaitLanguage()
	}

	/**
	 * True when the ready user is linked to any AuthProvider entry; false while no user is ready.
	 */
	fun hasLinkedProvider(): Boolean {
		val user = currentUser()
		if (user != null) {
			return AuthProvider.entries.any { user.isLinked(it.authType) }
		}
		return false
	}

	/**
	 * The ready user's progress object keyed by story; with no ready user or no progress field an
	 * empty object is returned instead.
	 */
	fun progress(): JSONObject {
		val user = currentUser()
		if (user != null) {
			val jsonObject = user.getJSONObject("progress")
			if (jsonObject != null) {
				return jsonObject
			}
		}
		return JSONObject()
	}

	/** Another version's deletion retry (ActionClickListener case 0): moves [transition] to [phase]; not in the tree. */
	@JvmStatic
	fun updateTransitionState(session: AccountSession, transition: unnamed.AccountTransition, phase: DeletionPhase, error: Any?, mask: Int): Unit =
		throw NotImplementedError("lost: another version's deletion transition update")

	/**
	 * Drops the failed deletion [accountId] names (the dialog's attempt id) before the user signs in again
	 * (ActionClickListener case 1): its end counts as seen, so the dialog does not come back.
	 */
	@JvmStatic
	fun clearPendingDeletion(accountId: Long) {
		// The result of dismissDeletion is dropped: a mismatched id, an attempt already dismissed
		// or one still running leaves the state unchanged.
		dismissDeletion(accountId)
	}

	/**
	 * Starts deleting the ready account; throws at once when it cannot start, and otherwise
	 * returns while AccountDeletionJob runs on the scope.
	 */
	fun deleteAccount(context: Context, request: AccountDeletionRequest) {
		// The check and the claim sit in one synchronized block, so two calls cannot both pass the
		// checks.
		synchronized(AccountManager.lock) {
			// Refuses while a deletion is active, while a runAuthenticating step counts in
			// activeOperations, or when tryLock cannot take transitionLock without suspending;
			// after a successful tryLock the mutex stays held when this method returns.
			if (AccountManager.deletionState.value.isActive() || AccountManager.activeOperations != 0 ||
				!AccountManager.transitionLock.tryLock()
			) {
				throw AccountTransitionBusyException()
			}
			// The id is drawn before any check, so a refused request still publishes a FAILED
			// state under its own id.
			val attemptId = AccountManager.deletionCounter + 1L
			AccountManager.deletionCounter = attemptId
			val attempt: DeletionAttempt
			try {
				// The request must still name the ready session (same user and generation) and
				// Parse's current user, and that user must be authenticated.
				if (request.userId.isBlank()) {
					throw IllegalArgumentException("Account ID is missing")
				}
				val session = readySession() ?: throw IllegalArgumentException("Current user is not ready")
				if (session.generation != request.generation || session.userId != request.userId) {
					throw IllegalStateException("Account changed before deletion")
				}
				val currentUser = ParseUser.getCurrentUser()
					?: throw IllegalArgumentException("Current Parse user is missing")
				if (currentUser.objectId != request.userId) {
					throw IllegalStateException("Account changed before deletion")
				}
				if (!currentUser.isAuthenticated) {
					throw IllegalStateException("Reauthentication required")
				}
				// The attempt keeps this new generation, so ensureNotSuperseded in runDeletion
				// stops the deletion if another transition starts.
				val generation = beginTransition(TransitionReason.DELETING_ACCOUNT)
				// The slot is the account counter plus one, the value clearAccount later stores
				// once the deleted user's data is gone.
				attempt = DeletionAttempt(attemptId, request, generation, session, currentUser, progressStore().getLinkedInKey() + 1)
			} catch (e: Exception) {
				// Any failure in setup releases the mutex taken by tryLock and publishes FAILED
				// with the error before rethrowing.
				AccountManager.transitionLock.unlock(null)
				AccountManager.mutableDeletionState.value = DeletionState(attemptId, request, DeletionPhase.FAILED, e)
				throw e
			}
			// The attempt is recorded and DELETING published before the job starts; the job gets
			// the application context instead of the caller's.
			AccountManager.activeDeletion = attempt
			publishDeletionState(attempt, DeletionPhase.DELETING)
			val applicationContext = context.applicationContext
			Coroutines.async(AccountManager.scope, null, AccountDeletionJob(attempt, applicationContext, null, 1), 3)
		}
	}

	/** Whether the deletion attempt [attemptId] is the one this device ran for the account signed in on it. */
	fun isActiveAccount(attemptId: Long): Boolean = AccountManager.activeDeletion?.id == attemptId

	/**
	 * Non-null only while the published state is a ready one; resolving states give null.
	 */
	fun readySession(): UserSession? {
		val value = AccountManager.sessionState.state.value
		if (value is UserSession) {
			return value
		}
		return null
	}

	/**
	 * Returns the running task for this account's first poll, or starts one; returns null after
	 * Failures.fail when the age bin is unknown.
	 */
	fun submitFirstPoll(account: AccountKey, answers: FirstPollAnswers): Deferred<Any?>? {
		if (answers.hasKnownAgeBin()) {
			// Submissions are stored and compared in this normalized form.
			val normalized = answers.withGenreIds(answers.genreIds.toList())
			val task: Deferred<Any?>
			synchronized(AccountManager.pollLock) {
				val submissions = AccountManager.pollSubmissions
				// A completed task counts as no submission, so a finished poll can be sent again
				// with new answers.
				var submission = submissions[account] as PollSubmission?
				if (submission == null || submission.task.isCompleted) {
					submission = null
				}
				// A running submission is shared when the answers are equal; different answers
				// while it runs throw IllegalStateException.
				if (submission != null) {
					if (submission.answers != normalized) {
						throw IllegalStateException("A different poll submission is still active")
					}
					task = submission.task
				} else {
					// The task writes age_bin and preffered_genres as properties tagged
					// first_poll, then queues the sex field through updateUserFields.
					task = AccountManager.scope.async {
						updateProperties(account, mapOf("age_bin" to normalized.ageBin, "preffered_genres" to JSONArray(normalized.genreIds)), "first_poll")
						updateUserFields(linkedMapOf<String, Any?>("sex" to normalized.sex))
					}
					// Stored before pollLock is released, so a concurrent call sees this task.
					submissions[account] = PollSubmission(normalized, task)
				}
			}
			return task
		}
		Failures.fail("A valid age is required")
		return null
	}

	fun isUserAvailable(): Boolean {
		val session = readySession()
		return session?.sessionStatus == SessionKind.AVAILABLE
	}

	fun runLocked(session: UserSession, function: Function2<Any?, Any?, Any?>): Deferred<Any?> {
		// The account is captured now and compared again after the lock is taken, so an account
		// change while waiting skips the function and yields null.
		val account = AccountKey(session.userId, session.generation)
		val scope = AccountManager.scope
		val lock = AccountManager.transitionLock
		return scope.async {
			lock.withLock {
				// Runs only while the session's account is still the ready one.
				if (currentIdentity() == account) (function as suspend (Any?) -> Any?)(session) else null
			}
		}
	}

	/** Runs [block] under the transition lock, and only while [session] is still the ready one. */
	fun launchSessionTask(session: UserSession, block: suspend (UserSession) -> Unit): Deferred<Unit> =
		scope.async {
			// The block is skipped without error when the session changed; the Deferred completes
			// with Unit either way, so callers such as changeUsername need their own flag to tell.
			transitionLock.withLock {
				val current = readySession()
				if (current != null && current.generation == session.generation && current.userId == session.userId) {
					block(session)
				}
			}
		}

	fun progressStore(): ProgressStore {
		return progressRepository
	}

	fun properties(): PUser.Properties? {
		val user = currentUser()
		if (user != null) {
			return propertiesOf(user)
		}
		return null
	}

	/**
	 * Builds the profile from the ready user's fields; each field is null when the user lacks it,
	 * and null is returned without a ready user.
	 */
	fun profile(): ProfileFields? {
		val user = currentUser() ?: return null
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

	fun applyLocale(context: Context, language: String) {
		// Trimmed, with underscores turned into hyphens and lowercased: "ru_RU" becomes "ru-ru"
		// and picks Russian, while "uk" or an empty string picks English.
		val normalized = language.trim().replace('_', '-')
		val locale = Locale.ROOT
		val tag = normalized.lowercase(locale)
		val target: Locale
		if (tag != "ru" && tag != "ru-ru") {
			target = AccountManager.englishLocale
		} else {
			target = AccountManager.russianLocale
		}
		val resources = context.resources
		// The process default locale is changed only when it differs from the target.
		if (Locale.getDefault() != target) {
			Locale.setDefault(target)
		}
		// When the resources' first locale already is the target, the configuration is left as it
		// is.
		if (resources.configuration.locales.get(0) == target) {
			return
		}
		// A copy of the configuration gets the locale and is pushed to this context's resources.
		val configuration = Configuration(resources.configuration)
		configuration.setLocale(target)
		resources.updateConfiguration(configuration, resources.displayMetrics)
	}

	/** The language the app last chose, which App applies to each new configuration. */
	val locale: String?
		get() = AccountManager.language

	/** Told of the ready user each time the session publishes one (null while none is ready). */
	fun setCallback(callback: (ParseUser?) -> Unit) {
		// One callback is kept; a later call replaces it, and publishSearchIdentity invokes it
		// with the ready user or null.
		userCallback = callback
	}

	private var userCallback: ((ParseUser?) -> Unit)? = null

	fun init(context: Context, stores: AccountStores) {
		synchronized(AccountManager.lock) {
			val reason = TransitionReason.INITIALIZING
			// An invalid-session reset (busy) does not block INITIALIZING, but a deletion in
			// progress does.
			assertNotBusy(reason)
			val applicationContext = context.applicationContext
			AccountManager.stores = stores
			// Once di is set, publishSearchIdentity stops returning early.
			di = stores
			AccountManager.appContext = applicationContext
			// Once set, the flag stays true here; a pending reset in the store survives a restart
			// this way.
			AccountManager.invalidSessionResetActive =
				AccountManager.invalidSessionResetActive || AccountManager.lazyResetStore.value.isResetPending()
			// The previous start-up job and the new generation are handed to ObtainUserCoroutine,
			// and its job becomes initJob.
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

	/**
	 * Refreshes the ready state with Parse's current user object and its lang, only when that user
	 * is the ready one under the same generation.
	 */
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
				// No ready user, or a different one, means a transition is still settling; the
				// refresh is logged and skipped.
				if (session?.userId != userId) {
					AppLog.warn("PUser", "updateUser ignored: authentication reconciliation is in progress")
					return
				}
				var language = currentUser.getString("lang")
				// A blank lang counts as none; the app-wide language then keeps its earlier value.
				if (language == null || language.isBlank()) {
					language = null
				}
				val holder = AccountManager.sessionState
				val generation = session.generation
				var updated: Int
				// The generation is compared under holder.lock, so a transition that began after
				// readySession above is not overwritten.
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
							// The user's id is taken again through userIdOf; a mismatch leaves the
							// state untouched.
							val refreshed: UserSession?
							if ((holder.userIdOf.invoke(currentUser) as String?) != userId) {
								refreshed = null
							} else {
								refreshed = stored.copy(user = currentUser, language = language)
							}
							if (refreshed != null) {
								holder.mutableState.value = refreshed
								updated = 1
							}
						}
					}
				}
				// The language, search identity and crash key change only when the state was
				// replaced.
				if (updated != 0) {
					AccountManager.language = language ?: AccountManager.language
					publishSearchIdentity(currentUser)
					report("ready:user_refreshed")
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
			// Links are ignored while an invalid-session reset owns the account, and also when the
			// linked user is already the ready one.
			if (!AccountManager.invalidSessionResetActive) {
				val session = readySession()
				if (session?.userId == userId) {
					AppLog.warn("PUser", "initWithSessionToken: user already logged in, aborting...")
					return
				}
				// A SWITCHING_ACCOUNT generation is opened, and SessionLinkCoroutine gets the
				// previous job so it can wait for it.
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
		// Runs the function with the ready user, now or once a session becomes ready.
		withReadySession { function(it.user) }
	}

	fun invalidSessionReset(context: Context, generation: Long): InvalidSessionReset {
		// Wires the reset flow to the reset store's read, write and clear and to this object's
		// steps: clearing the account under the next counter value, logging a failure, cancelling
		// the sync, resetting and restoring the anonymous session, clearing the reset flag under
		// lock, and testing whether the generation is still current.
		val resetStore = AccountManager.lazyResetStore
		return InvalidSessionReset(
			resetStore.value::read,
			resetStore.value::write,
			resetStore.value::clear,
			{ clearAccount(context, currentUserIdOrEmpty(), progressRepository.getLinkedInKey() + 1) },
			{ error -> AppLogger.error("PUser", "invalid-session reset failed", error) },
			{ pendingJob?.cancel() },
			{ resetSession(context) },
			{ restoreAnonymousSession(context) },
			{ synchronized(lock) { invalidSessionResetActive = false } },
			{ sessionState.isCurrent(generation) }
		)
	}

	fun withReadySession(function: (UserSession) -> Unit) {
		val session = readySession()
		if (session != null) {
			// A ready session runs the function on the caller's thread before returning; otherwise
			// it runs later on the scope with the state awaitState hands out.
			function.invoke(session)
			return
		}
		AccountManager.scope.launch { function(sessionState.awaitState() as UserSession) }
	}

	/**
	 * True only when the ready user is also Parse's current user, is linked to an auth provider
	 * and has turned 18 by calendar date.
	 */
	fun isAdult(): Boolean {
		val user = currentUser()
		if (user != null) {
			val currentUser = ParseUser.getCurrentUser()
			if (currentUser?.objectId == user.objectId) {
				val date = user.getDate("birthday")
				// Both dates go through the same day/month/year text and are split back into
				// numbers; a missing birthday is taken as 01/01/2008.
				val format: DateFormat = SimpleDateFormat("dd/M/yyyy")
				val today = format.format(Date())
				val birthday: String
				if (date != null) {
					birthday = format.format(date)
				} else {
					birthday = "01/01/2008"
				}
				// One Calendar is reused, so both values keep the current time of day and only the
				// dates differ.
				val instance = Calendar.getInstance()
				val todayParts = today.split("/").toTypedArray()
				instance.set(todayParts[2].toInt(), todayParts[1].toInt(), todayParts[0].toInt())
				val timeInMillis = instance.timeInMillis
				System.out.print(timeInMillis)
				val birthdayParts = birthday.split("/").toTypedArray()
				instance.set(birthdayParts[2].toInt(), birthdayParts[1].toInt(), birthdayParts[0].toInt())
				// Example: birthday 15/6/2000 moves to 15/6/2018; any today on or after that gives
				// a non-negative age and counts as adult.
				instance.add(Calendar.YEAR, 18)
				val age = timeInMillis - instance.timeInMillis
				// The birthday moved forward 18 calendar years must not lie after today
				if (AuthProvider.entries.any { user.isLinked(it.authType) } && age >= 0L) {
					return true
				}
			}
		}
		return false
	}

	fun runIfCurrent(guard: SessionGuard, function: () -> Unit): Boolean {
		val ran: Boolean
		synchronized(AccountManager.lock) {
			val session = readySession()
			// Requires the guard's generation and user to be ready and Parse's current user to
			// match; the function then runs while AccountManager.lock is held.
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

	/**
	 * A cold flow: each collector starts its own collection of AppEvents.events.
	 */
	fun newResetSource(): Flow<Any> = flow { emitAll(AppEvents.events) }

	fun runIfAccount(account: AccountKey, function: () -> Unit): Boolean {
		val ran: Boolean
		synchronized(AccountManager.lock) {
			// Same test as runIfCurrent, with an AccountKey as the guard.
			if (currentIdentity() == account) {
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
		AccountManager.transitionLock.withLock {
			val session = readySession()
			// Written only while the account is still the ready one.
			if (session == null || currentIdentity() != account) return
			val user = session.user as ParseUser
			// The base is the cached serialized properties (parsed into a new object), else the
			// user's own field, else an empty object.
			val merged = AccountManager.propertiesCache.byUserId[session.userId]?.let { JSONObject(it) }
				?: user.getJSONObject("properties") ?: JSONObject()
			// A null value is put as JSONObject.NULL, since org.json removes a key when it is
			// given plain null; the key stays with an explicit null.
			for ((key, value) in properties) merged.put(key, value ?: JSONObject.NULL)
			// The cache and the user are updated before the save, so propertiesOf returns the new
			// values at once.
			AccountManager.propertiesCache.byUserId[session.userId] = merged.toString()
			user.put("properties", merged)
			// The blocking save runs on IO while transitionLock is held; a save error leaves
			// through withLock, which releases the lock.
			withContext(Dispatchers.IO) { user.save() }
			AppLogger.info("PUser", "properties saved from $origin")
		}
	}

	fun launchForUser(key: String, function: (Any?) -> Unit) {
		val session = readySession() ?: return
		// Hands the user's field [key] to [function], fetched first when the user is not loaded.
		AccountManager.scope.launch {
			// fetchIfNeeded runs on IO, and the field's value goes to the function.
			function(withContext(Dispatchers.IO) { (session.user as ParseUser).fetchIfNeeded<ParseUser>().get(key) })
		}
	}

	suspend fun failTransition(generation: Long, error: AppError, function: suspend () -> Unit) {
		// Moves the session to FAILED under a new generation; the retry block is bound to that new
		// generation.
		val finished = continueTransition(generation, TransitionReason.FAILED)
		// Nothing is dispatched when continueTransition returns null.
		if (finished != null) {
			val longValue: Long = finished
			val callback = TransitionFailureBlock(longValue, function, null)
			// trySend does not suspend, so a caller holding locks is never held up here.
			AccountManager.failureChannel.trySend(FailureEvent(error, callback))
		}
	}

	fun propertiesOf(user: ParseUser): PUser.Properties? {
		val cache = AccountManager.propertiesCache
		val objectId = user.objectId
		// Cached properties win over the user's field; with neither the result is null, and a
		// decoding error propagates.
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
		return AccountManager.json.decodeFromString(PUser.Properties.serializer(), serialized)
	}

	fun publishDeletionState(
		attempt: DeletionAttempt,
		phase: DeletionPhase,
		error: Exception? = null,
		retryable: Boolean = false
	) {
		synchronized(AccountManager.lock) {
			// Written under the lock deleteAccount checks, so a published phase and a new
			// attempt's check cannot interleave.
			AccountManager.mutableDeletionState.value =
				DeletionState(attempt.id, attempt.request, phase, error, retryable)
		}
	}

	fun dismissDeletion(attemptId: Long): Boolean {
		var dismissed: Boolean
		synchronized(AccountManager.lock) {
			val stateFlow = AccountManager.mutableDeletionState
			val value = stateFlow.value
			val id = value.attemptId
			dismissed = false
			// Only the current attempt can be dismissed, and only once; dismissing an older id
			// does nothing. Example: attempt 3 FAILED, dismissDeletion(3) gives true, a second
			// call gives false, dismissDeletion(2) gives false.
			if (id == attemptId && !value.dismissed) {
				val phase = value.phase
				// A deletion that is still running cannot be dismissed
				if (phase != DeletionPhase.DELETING && phase != DeletionPhase.FINALIZING) {
					// The new state keeps every other field and only marks it dismissed.
					stateFlow.value = DeletionState(id, value.request, phase, value.error, value.retryable, true)
					dismissed = true
				}
			}
		}
		return dismissed
	}

	fun commitUser(generation: Long, user: ParseUser, cached: Boolean, kind: SessionKind, session: ParseSession?): Boolean {
		val holder = AccountManager.sessionState
		// Publishes the user as ready under the generation; returns false with nothing changed
		// when the generation is stale.
		if (holder.isGeneration(generation)) {
			val language = AccountManager.language
			// The app's chosen language is written onto the user object; this does not save the
			// user.
			if (language != null && user.getString("lang") != language) {
				user.put("lang", language)
			}
			var string = user.getString("lang")
			var matching: UserSession? = null
			if (string == null || string.isBlank()) {
				string = null
			}
			// The logInToUser field is dropped from the user before it is published.
			user.remove("logInToUser")
			// tryUpdate fails when the generation moved meanwhile, and then none of the steps
			// below run.
			if (holder.tryUpdate(generation, user, kind, session, cached, string)) {
				AccountManager.language = string
				val store = progressStore()
				val objectId = user.objectId
				// Progress kept on the device for this user is merged into the user's progress
				// object, each story entry replacing the one of the same key, and then cleared
				// from the store.
				val pending = store.getUnsavedProgress(objectId)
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
					store2.clearUnsavedProgress(objectId1)
				}
				// When the published user has no lang, the device's default language is applied on
				// the main thread; applyLanguage checks the generation again when it runs.
				val ready = readySession()
				if (ready != null) {
					if (ready.generation == generation && ready.userId == user.objectId) {
						matching = ready
					}
					if (matching != null) {
						val appContext = AccountManager.appContext
						val userLanguage = (matching.user as ParseUser).getString("lang")
						if (userLanguage == null || userLanguage.isBlank()) {
							val ready: UserSession = matching
							android.os.Handler(android.os.Looper.getMainLooper()).post {
								applyLanguage(ready, appContext, Locale.getDefault().language)
							}
						}
					}
				}
				// The crash key reads "ready:" plus the kind's lowercased name, for example
				// "ready:available".
				publishSearchIdentity(user)
				val name = kind.name
				val lower = name.lowercase(Locale.ROOT)
				report("ready:" + lower)
				return true
			}
		}
		return false
	}


    /**
     * Set by init; publishSearchIdentity returns early until then.
     */
    lateinit var di: AppDependencies

    /** Who searches and in which language, as the search screen reads it. */
    val searchIdentities = SearchIdentityStore()

    fun publishSearchIdentity(user: ParseUser?) {
        // Does nothing until init has set di.
        if (!this::di.isInitialized) return
        val current = readySession()
        // The given user only counts when it is the ready one; otherwise the callback and the
        // identity both get null.
        val readyUser =
            user?.takeIf { current?.userId == it.objectId }
        userCallback?.invoke(readyUser)
        // An identity needs both a non-blank user id and a language. Example: ready user "abc"
        // with a blank lang and app language "ru" gives SearchIdentity("abc", "ru", null); with no
        // language anywhere the identity is null.
        val userId = readyUser?.objectId?.takeIf { !it.isBlank() }
        // The user's own language wins; the last known one is the fallback.
        val language = readyUser?.getString("lang")?.takeIf { !it.isBlank() }
            ?: AccountManager.language?.takeIf { !it.isBlank() }
        // A failure to publish is logged and does not stop the caller.
        runCatching {
            searchIdentities.identity.set(
                if (userId != null && language != null) {
                    SearchIdentity(userId, language, null)
                } else {
                    null
                }
            )
        }.onFailure { AppLogger.warn("PUser", "failed to publish Search identity", it) }
    }

    fun report(state: String) {
        runCatching {
            // Failures reading or writing crash keys are swallowed; the keys carry the state,
            // readiness, session availability and generation.
            val core = CrashReporter.getInstance().core
            core.setCustomKey("puser_state", state)
            core.setCustomKey("puser_user_available", (readySession() != null).toString())
            core.setCustomKey("puser_session_available", isUserAvailable().toString())
            core.setCustomKey("puser_generation", sessionState.state.value.generation.toString())
        }
    }

    fun verifyOnboardingOwner(owner: OnboardingState) {
        // Returns when the owner still matches the ready session and Parse's current user;
        // otherwise the mismatch goes to ErrorLogger.raise.
        val current = readySession()
        if (current != null && current.userId == owner.userId && current.generation == owner.generation &&
            ParseUser.getCurrentUser()?.objectId == owner.userId
        ) return
        ErrorLogger.raise("Onboarding owner has changed")
    }

    fun beginTransition(index: AuthState2): Long =
        synchronized(lock) {
            // assertNotBusy may throw before anything changes, leaving the generation as it was.
            assertNotBusy(index)
            val state = sessionState
            // Raising the generation and publishing the resolving state happen together under the
            // monitor. Example: generation 7 becomes 8 and the state becomes Resolving(8, reason);
            // every step holding 7 then fails isCurrent.
            val generation = synchronized(state.monitor) {
                val next = state.generation + 1L
                state.generation = next
                state.mutableState.value = ResolvingSessionState(next, index)
                next
            }
            // The search identity and callback are cleared, since no user is ready while
            // resolving.
            publishSearchIdentity(null)
            report("resolving:${index.name.lowercase()}")
            generation
        }

    fun continueTransition(
        transitionId: Long,
        index: AuthState2,
    ): Long? =
        synchronized(lock) {
            val state = sessionState
            // Advances only the transition that is still current; a stale id returns null with
            // nothing changed.
            if (!state.isCurrent(transitionId)) return null
            assertNotBusy(index)
            // Checked again under the monitor. Example: at generation 8, continueTransition(8,
            // FAILED) returns 9, and a second continueTransition(8, ...) returns null.
            val generation = synchronized(state.monitor) {
                val current = state.generation
                if (current != transitionId) {
                    null
                } else {
                    val next = current + 1L
                    state.generation = next
                    state.mutableState.value = ResolvingSessionState(next, index)
                    next
                }
            } ?: return null
            publishSearchIdentity(null)
            report("resolving:${index.name.lowercase()}")
            generation
        }

    fun snapshotCurrentUser(): AccountDeletionRequest {
        synchronized(lock) {
            // The snapshot holds the user and generation that deleteAccount later compares against
            // the ready session.
            val current = readySession() ?: throw IllegalArgumentException("Current user is not ready")
            return AccountDeletionRequest(current.userId, current.generation)
        }
    }

    /** Puts back a ready state that was current before a failed transition. */
    fun restoreAfterFailure(generation: Long, ready: ReadySessionState?): Boolean {
        // Needs a ready state to put back and Parse's current user still being its user; otherwise
        // nothing is restored and callers move to FAILED.
        if (ready == null) return false
        if (ParseUser.getCurrentUser()?.objectId != ready.userId) return false
        // A PENDING status comes back as UNAVAILABLE, and the Parse session is kept only when the
        // status is AVAILABLE.
        val status =
            if (ready.sessionStatus == SessionStatus.AVAILABLE) SessionStatus.AVAILABLE else SessionStatus.UNAVAILABLE
        val session = ready.session as ParseSession?
        val restored = sessionState.tryUpdate(
            generation,
            ready.user,
            status,
            if (status == SessionStatus.AVAILABLE) session else null,
            ready.payloadFresh,
            ready.language,
        )
        // The old state is published under the failed transition's generation; when its session is
        // not available, an account sync starts for it.
        if (restored) {
            AccountManager.language = ready.language ?: AccountManager.language
            publishSearchIdentity(ready.user as ParseUser)
            report("ready:restored_after_failure")
            if (status != SessionStatus.AVAILABLE) {
                startAccountSync(generation, ready.userId)
            }
        }
        return restored
    }

    fun assertNotBusy(index: AuthState2) {
        // An invalid-session reset (busy) lets only INITIALIZING, RETRYING and FAILED through.
        if (busy && index !in listOf(
                AuthState2.INITIALIZING,
                AuthState2.RETRYING,
                AuthState2.FAILED,
            )
        ) {
            throw AccountTransitionBusyException()
        }
        // A deletion in progress blocks every transition.
        val transition = deletionState.value
        if (!transition.isActive()) {
            // After a deletion ended retryable, while no session is ready and the attempt's
            // generation is still the current one, only AUTHENTICATING and SWITCHING_ACCOUNT pass.
            // Example: with an OUTCOME_UNKNOWN attempt at the current generation and no ready
            // user, LOGGING_OUT throws and AUTHENTICATING passes.
            if (!transition.retryable || readySession() != null) return
            val pending = activeDeletion
            if (pending == null ||
                pending.generation != sessionState.state.value.generation ||
                index in listOf(AuthState2.AUTHENTICATING, AuthState2.SWITCHING_ACCOUNT)
            ) return
        }
        throw AccountTransitionBusyException()
    }

    /** Restarts the account sync when the Parse user matches the snapshot but its session is not available. */
    fun resyncUser(userId: String?) {
        // Only for a known user whose session is not available, who is still Parse's current user,
        // and when no sync is already running.
        if (userId == null || isUserAvailable()) return
        if (ParseUser.getCurrentUser()?.objectId != userId) return
        if (pendingJob?.isActive == true) return
        // The sync starts under the ready session's generation, and only when that session belongs
        // to this user.
        readySession()?.let { current ->
            if (current.userId == userId) startAccountSync(current.generation, userId)
        }
    }

    fun clearPendingExternalAuth(transitionId: Long) {
        synchronized(externalLock) {
            val pending = pendingExternalId
            // Cleared only when it still names this transition, so a newer external sign-in's
            // marker survives.
            if (pending != null && pending == transitionId) {
                pendingExternalId = null
            }
        }
    }

    /** Returns the identity of the ready account, or null. */
    fun currentIdentity(): OnboardingState? =
        readySession()?.let { OnboardingState(it.userId, it.generation) }

    fun applyLanguage(ready: ReadySessionState, context: Context?, language: String) {
        val state = sessionState
        // A stale generation leaves everything unchanged.
        if (!state.isCurrent(ready.generation)) return
        val user = ready.user as ParseUser
        // The lang is set on the user object only; nothing is saved here.
        if (user.getString("lang") != language) {
            user.put("lang", language)
        }
        val generation = ready.generation
        val userId = ready.userId
        // The state's language is replaced under the monitor only for the same generation and
        // user.
        val updated = synchronized(state.monitor) {
            var changed = false
            if (state.generation == generation) {
                val current = state.mutableState.value as? ReadySessionState
                if (current != null && current.userId == userId) {
                    state.mutableState.value = current.copy(language = language)
                    changed = true
                }
            }
            changed
        }
        // The app language, search identity and, with a context, the locale follow only when the
        // state changed.
        if (updated) {
            AccountManager.language = language
            publishSearchIdentity(user)
            if (context != null) {
                applyLocale(context, language)
            }
        }
    }

    /**
     * States for the same user id count as equal, so a refreshed state for that user is not
     * emitted again; a change to or from no ready user is.
     */
    fun accountStates() =
        sessionState.state.map { it as? ReadySessionState }.distinctUntilChanged { old, new -> old?.userId == new?.userId }

    /**
     * Emits true or false only when readiness flips.
     */
    fun accountStateChanges() =
        sessionState.state.map { it is ReadySessionState }.distinctUntilChanged()

    fun currentUserIdOrEmpty(): String = ParseUser.getCurrentUser()?.objectId.orEmpty()

    /**
     * Applies the fields and saves them on IO under transitionLock, only while the session is
     * still the ready one; the caller does not wait for the save.
     */
    fun updateUserFields(fields: LinkedHashMap<String, Any?>) {
        val session = readySession() ?: return
        val user = session.user as ParseUser
        // A null value removes the field; the user is saved while its session is still the ready one.
        launchSessionTask(session) {
            // A null value removes the field instead of storing null.
            for ((key, value) in fields) if (value == null) user.remove(key) else user.put(key, value)
            withContext(Dispatchers.IO) { user.save() }
        }
    }

    fun currentUser(): ParseUser? = readySession()?.user as ParseUser?

    fun ensureNotSuperseded(transitionId: Long) {
        // A stale generation is handed to ErrorLogger.raise with the transition's number in the
        // message.
        if (sessionState.isCurrent(transitionId)) return
        ErrorLogger.raise("PUser transition $transitionId was superseded")
    }

    suspend fun fetchUserSettingsTask(userId: String) {
        val current = readySession() ?: return
        // Only an authenticated ready user is fetched again; the fetch runs on IO under
        // transitionLock, and the caller waits for it.
        if (!(current.user as ParseUser).isAuthenticated) return
        launchSessionTask(current) { withContext(Dispatchers.IO) { (it.user as ParseUser).fetch<ParseUser>() } }.await()
    }

    fun currentUserId(): String? = readySession()?.userId

    fun startAccountSync(generation: Long, userId: String) {
        // A sync already running is cancelled first, so at most one sync job is kept in
        // pendingJob.
        pendingJob?.cancel(null)
        pendingTarget = userId
        pendingJob = CoroutineLauncher.launch(scope, null, null, SyncAccountTask(generation, userId, null), 3)
    }

    suspend fun fetchUserSettings(userId: String) {
        // Same steps as fetchUserSettingsTask.
        val current = readySession() ?: return
        if (!(current.user as ParseUser).isAuthenticated) return
        launchSessionTask(current) { withContext(Dispatchers.IO) { (it.user as ParseUser).fetch<ParseUser>() } }.await()
    }

    fun currentEmail(): String? {
        // Falls back to Parse's current user when none is ready; the email property comes first,
        // then the user's email field.
        val user = currentUser() ?: ParseUser.getCurrentUser()
        user?.email?.let { return it }
        return user?.getString("email")
    }

    /** The email the sign-in screens start from (as UserSession): the signed-in user's. */
    fun pendingEmail(): String? = currentEmail()

    fun currentProfile(): ProfileFields? = profile()

    fun finalizeAccountSwitch(
        transitionId: Long,
        previous: ReadySessionState?,
    ) {
        // Runs after a sign-in was cancelled: a stale transition is left alone, and putting back
        // the previous ready state ends the work.
        if (!sessionState.isCurrent(transitionId) || restoreAfterFailure(transitionId, previous)) return
        val currentUser = ParseUser.getCurrentUser()
        val userId =
            currentUser
                ?.objectId
                ?.takeIf { !it.isBlank() }
        // With no Parse user, or one without an id, the transition moves to FAILED.
        if (currentUser == null || userId == null) {
            continueTransition(transitionId, AuthState2.FAILED)
            return
        }
        val current = readySession()
        // A user already ready under this generation only has a PENDING status lowered to
        // UNAVAILABLE; any other case commits Parse's user as UNAVAILABLE.
        val userReady =
            if (current != null && current.generation == transitionId && current.userId == userId) {
                if (current.sessionStatus == SessionStatus.PENDING) {
                    sessionState.tryUpdateSession(transitionId, userId, SessionStatus.UNAVAILABLE, null)
                } else {
                    true
                }
            } else {
                commitUser(transitionId, currentUser, true, SessionStatus.UNAVAILABLE, null)
            }
        val completed = readySession()
        if (
            userReady &&
            completed != null &&
            completed.generation == transitionId &&
            completed.userId == userId &&
            completed.sessionStatus != SessionStatus.AVAILABLE
        ) {
            // Once the user is ready but its session is not available, an account sync starts.
            startAccountSync(transitionId, userId)
        }
    }

    fun installationIdStore() = installationIdStoreLazy.value

    fun withLanguage(callback: (String) -> Unit) {
        val language = readySession()?.language
        if (language != null) {
            callback(language)
            return
        }
        // Without a ready language the callback runs later on the scope, and only if userLanguage
        // yields one.
        scope.launch { userLanguage()?.let(callback) }
    }

    suspend fun completeExternalAuthentication(userId: String) {
        // A different Parse user means the external step was overtaken; the marker is cleared and
        // the mismatch goes to ErrorLogger.raise.
        if (ParseUser.getCurrentUser()?.objectId != userId) {
            synchronized(externalLock) {
                pendingExternalId = null
            }
            ErrorLogger.raise("External authentication was superseded")
            return
        }
        // Any account sync is stopped before the external user is published.
        pendingJob?.cancel(null)
        pendingTarget = null
        // The marker is read and cleared together under externalLock.
        val pendingId = synchronized(externalLock) {
            val id = pendingExternalId
            pendingExternalId = null
            id
        }
        // The marked transition is carried on if still current; without a marker a new
        // SWITCHING_ACCOUNT generation is opened.
        val transitionId = if (pendingId != null) {
            continueTransition(pendingId, AuthState2.SWITCHING_ACCOUNT) ?: run {
                ErrorLogger.raise("External authentication was superseded")
                return
            }
        } else {
            beginTransition(AuthState2.SWITCHING_ACCOUNT)
        }
        try {
            val mutex = transitionLock
            // The mutex is released in the finally below whether publishing succeeds or fails.
            mutex.lock()
            try {
                ensureNotSuperseded(transitionId)
                try {
                    manageSession2(transitionId, userId, false, true)
                    AppEvents.post(AuthChangedEvent(false))
                } catch (e: ParseException) {
                    // 209: invalid session token
                    if (e.code != 209) {
                        // Other Parse errors start an account sync instead of failing; code 209
                        // moves the transition to FAILED, and the outer catch's continueTransition
                        // then returns null because the generation already moved.
                        startAccountSync(transitionId, userId)
                    } else {
                        continueTransition(transitionId, AuthState2.FAILED)
                        throw e
                    }
                }
            } finally {
                mutex.unlock(null)
            }
        } catch (e: CancellationException) {
            // Cancellation passes through without moving the transition to FAILED.
            throw e
        } catch (e: Throwable) {
            continueTransition(transitionId, AuthState2.FAILED)
            throw e
        }
    }

    /** Uses the stored installation id, or derives one from the Android id. */
    suspend fun loadDeviceId(context: Context) {
        val record = installationIdStore().read()
        // A stored installation record wins; otherwise the id is built from the account counter
        // and the Android id.
        deviceId = record?.deviceId ?: run {
            val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
            buildDeviceUsername(progressRepository.getLinkedInKey().toString(), androidId)
        }
    }



    suspend fun verifyPassword(password: String) {
        val current = readySession() ?: return
        if (!(current.user as ParseUser).isAuthenticated) return
        val generation = current.generation
        // The username is taken before the lock; a user without one fails with OBJECT_NOT_FOUND.
        val usernameBeforeVerification = (current.user as ParseUser).username ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, "Username is missing")
        transitionLock.withLock {
            ensureNotSuperseded(generation)
            val verifiedUser = withContext(IoDispatcher.io) {
                ParseFacade.verifyPassword(usernameBeforeVerification, password)
            }

            // A login that yields a different user counts as a wrong password.
            if (verifiedUser.objectId != current.userId) {
                throw ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid password")
            }
            // Only after a successful check does the session move to AUTHENTICATING and get
            // published again under the new generation.
            val nextGeneration = continueTransition(generation, AuthState.AUTHENTICATING)
                ?: throw CancellationException("Password verification was superseded")
            manageSession2(nextGeneration, current.userId)
        }
    }

    suspend fun resumeGuestSession(context: Context, userId: String) {
        val identity = accountStore.read()
        // Runs only when the stored guest's username equals the given id and the guest is not in
        // the new flow; the first story is then fetched ahead.
        val canResume = identity?.username == userId && !identity.isNewFlow
        if (!canResume) return
        val store = OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
        store.prefetchStory(userId)
    }

    suspend fun logout(): Long {
        // Stop any restore still running before the session is torn down.
        pendingJob?.cancel()
        // The ready session is kept so a failed logout can put it back.
        pendingTarget = null
        val current = readySession()
        val generation = beginTransition(AuthState.LOGGING_OUT)
        transitionLock.withLock {
            ensureNotSuperseded(generation)
            // The account gate is cleared before Parse's current user is cleared.
            accountGate.value.clearGate(ClearReason.ACCOUNT_CHANGED)
            try {
                withContext(IoDispatcher.io) {
                    ParseFacade.clearCurrentUser()
                }
            } catch (failure: ParseException) {
                AppLogger.error("PUser", "logout failed", failure)
                // On a Parse failure the previous session is put back under the logout's
                // generation, and the error is rethrown.
                restoreAfterFailure(generation, current)
                throw failure
            }
        }
        // The logout's generation is returned to the caller.
        return generation
    }

    suspend fun <T> authenticateExternal(email: String, function: suspend () -> T): T {
        val current = readySession()
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            return transitionLock.withLock {
                ensureNotSuperseded(generation)
                // The Parse user's objectId must equal the email argument before the provider step
                // runs.
                if (ParseUser.getCurrentUser()?.objectId != email) {
                    throw IllegalStateException("Parse user changed before external authentication started")
                }
                val result = withContext(IoDispatcher.io) {
                    function()
                }
                ensureNotSuperseded(generation)
                // The marker lets completeExternalAuthentication carry on this generation instead
                // of opening a new one.
                synchronized(externalLock) {
                    pendingExternalId = generation
                }
                result
            }
        } catch (cancel: CancellationException) {
            // On cancellation the marker is dropped and finalizeAccountSwitch settles whatever
            // user Parse now holds.
            clearPendingExternalAuth(generation)
            finalizeAccountSwitch(generation, current)
            throw cancel
        } catch (failure: Throwable) {
            clearPendingExternalAuth(generation)
            // On other failures the previous session is put back, or the transition moves to
            // FAILED.
            if (!restoreAfterFailure(generation, current)) {
                continueTransition(generation, AuthState.FAILED)
            }
            throw failure
        }
    }

    suspend fun loginWithEmailOtp(email: String, code: String) {
        val current = readySession()
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            transitionLock.withLock {
                ensureNotSuperseded(generation)
                withContext(IoDispatcher.io) {
                    ParseFacade.loginWithEmailOtp(email, code)
                }
                // The login event is sent before the session is published.
                AppEvents.send(LoginEvent(false))
                manageSession2(generation)
            }
        } catch (cancel: CancellationException) {
            // Cancellation settles the user Parse now holds; a Parse failure puts the previous
            // session back or moves to FAILED, then is logged and rethrown.
            finalizeAccountSwitch(generation, current)
            throw cancel
        } catch (failure: ParseException) {
            if (!restoreAfterFailure(generation, current)) {
                continueTransition(generation, AuthState.FAILED)
            }
            AppLogger.error("PUser", "loginWithEmailOtp failed", failure)
            throw failure
        }
    }


/**
 * Owns authorization and validation of the current app session.
 */

    /** Runs a local account step that must not overlap with another account transition. */
    suspend fun <T> runAuthenticating(block: suspend () -> T): T {
        synchronized(lock) {
            // The counter rises only after assertNotBusy passes, under the lock deleteAccount
            // checks, so a deletion cannot start while a step runs.
            assertNotBusy(AuthState2.AUTHENTICATING)
            activeOperations += 1
        }
        return try {
            block()
        } finally {
            // Lowered in finally, so a failed or cancelled block still releases its count.
            synchronized(lock) { activeOperations -= 1 }
        }
    }

    /** Authenticates with Parse through the current transition. */
    suspend fun loginWithPassword(username: String, password: String) {
        // The ready session is kept before the transition so a failed login can put it back.
        val session = readySession()
        val generation = beginTransition(AuthState2.AUTHENTICATING)
        try {
            transitionLock.withLock {
                ensureNotSuperseded(generation)
                withContext(IoDispatcher.io) { ParseUser.logIn(username, password) }
                // The install event is tracked after the login and before the session is
                // published.
                AnalyticsTracker.track(InstallConfig(false))
                manageSession2(generation)
            }
        } catch (e: CancellationException) {
            finalizeAccountSwitch(generation, session)
            throw e
        } catch (e: ParseException) {
            if (!restoreAfterFailure(generation, session)) {
                continueTransition(generation, AuthState2.FAILED)
            }
            AppLogger.error("PUser", "loginWithPassword failed", e)
            throw e
        }
    }

    /** Publishes and optionally registers the validated Parse session. */
    suspend fun manageSession2(generation: Long, expectedUserId: String? = null, retryAccountSwitch: Boolean = false, createInstallationForPending: Boolean = true) {
        // A generation that is no longer active returns without any change.
        if (!sessionState.isActive(generation))
            return
        AppLogger.info("PUser", "manage session")
        val user = ParseUser.getCurrentUser()
        // With no Parse user, a caller without retryAccountSwitch gets IllegalStateException; with
        // it, the transition moves to RETRYING and recoverAutoUser runs under the new generation.
        if (user == null) {
            AppLogger.error("PUser", "getCurrentUser() returns null in manageSession2()", NullPointerException())
            if (!retryAccountSwitch) {
                error("Current Parse user is missing")
            }

            val recoveryGeneration = continueTransition(generation, AuthState2.RETRYING) ?: return
            recoverAutoUser(recoveryGeneration)
            return
        }
        val currentUserId = user.objectId
        // An id missing, or one that differs from expectedUserId, throws IllegalStateException
        // before anything is published.
        if (currentUserId.isNullOrBlank()) {
            error("Current Parse user has no object ID")
        }
        if (expectedUserId != null && currentUserId != expectedUserId) {
            error("Unexpected Parse user after external authentication")
        }
        // With createInstallationForPending the user is published at once as PENDING, so it is
        // usable while the session is fetched.
        if (createInstallationForPending)
            commitUser(generation, user, true, GuestSessionStatus.PENDING, null)
        AppLogger.info("PUser", "getting session")
        try {
            // A missing session is treated the same as an invalid session token.
            val session = ParseSession.getCurrentSessionInBackground().await()
                ?: throw ParseException(ParseException.INVALID_SESSION_TOKEN, "session is null")
            // Checked again after the wait, since the fetch can suspend while another transition
            // starts.
            if (!sessionState.isActive(generation))
                return

            if (ParseUser.getCurrentUser()?.objectId != currentUserId) {
                throw IllegalStateException("Parse user changed while external session was synchronizing")
            }
            val current = readySession()
            // A session already published for this generation and user is only updated.
            val published = if (current != null && current.generation == generation && current.userId == currentUserId)
                sessionState.tryUpdateSession(generation, currentUserId, GuestSessionStatus.AVAILABLE, session)
            else
                commitUser(generation, user, createInstallationForPending, GuestSessionStatus.AVAILABLE, session)
            // Nothing is reported when the state could not be published under this generation.
            if (!published)
                return

            report("ready:session_available")

            // SyncManager is told in the background so this call does not wait for it.
            scope.launch { SyncManager.onSessionAvailable() }
        } catch (e: ParseException) {
            // Without retryAccountSwitch, errors other than an invalid token still publish the
            // user as UNAVAILABLE, and every error is rethrown.
            if (!retryAccountSwitch) {
                if (e.code != ParseException.INVALID_SESSION_TOKEN)
                    commitUser(generation, user, createInstallationForPending, GuestSessionStatus.UNAVAILABLE, null)
                throw e
            }
            // With retryAccountSwitch, an invalid token starts the reset, and other errors publish
            // UNAVAILABLE and end here without rethrowing.
            if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                resetInvalidSession(requireNotNull(appContext), generation, currentUserId)
            } else {
                AppLogger.error("PUser", "failed to get session", e)
                commitUser(generation, user, createInstallationForPending, GuestSessionStatus.UNAVAILABLE, null)
                report("ready:session_unavailable")
            }
        }
    }

    /** Creates local guest credentials only for a valid guest installation. */
    suspend fun ensureUserAccount(context: Context) {
        // Runs only when no guest is stored and Parse has a current user.
        if (accountStore.read() != null)
            return
        val user = ParseUser.getCurrentUser() ?: return

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The expected username is built from the account counter and the Android id.
        val expected = buildDeviceUsername(progressRepository.getLinkedInKey().toString(), deviceId)

        // Only a user with exactly that username, no email and no linked provider counts as the
        // device's guest.
        if (user.username != expected || !user.email.isNullOrBlank() || AuthProvider.entries.any { user.isLinked(it.authType) })
            return

        // The guest is saved with credentials derived from that username and a fresh attempt id.
        accountStore.saveAsync(GuestIdentity(
            attemptId = UUID.randomUUID().toString(),
            username = expected,
            password = "${expected}_pass",
            userId = user.objectId,
            signupStarted = true,
            isNewFlow = false
        ))
    }

    /** Loads the user, prepares its supporting data and manages its session. */
    suspend fun prepareSession(context: Context, generation: Long): ParseUser {
        val user = sessionResolver.resolveSession()
        // The supporting data is loaded only when the resolved user's transition is still current.
        ensureNotSuperseded(generation)
        loadDeviceId(context)
        resumeGuestSession(context, user.objectId)

        // The user is published as PENDING first, then as AVAILABLE once its session arrives.
        manageSession2(generation, user.objectId, false, true)
        return user
    }



    suspend fun updatePhase(
        session: DeletionAttempt,
        phase: OperationPhase,
        code: String? = null,
        message: String? = null
    ) {
        // The new record is saved before the in-memory one changes, so a failed save leaves the
        // attempt's record as it was.
        val current = session.record
        val updated = DeletionRecord(current.id, current.userId, current.attempt, phase, code, message)
        deletionStorage.save(updated)
        session.record = updated
    }

    /** Journals the next phase of a deletion before its run goes on; guest ids not given stay as they were. */
    suspend fun transitionTo(
        attempt: DeletionAttempt,
        phase: OperationPhase,
        guestObjectId: String? = null,
        pendingGuestId: String? = null
    ) {
        val current = attempt.record
        // Saved first, as in updatePhase, so memory is never ahead of the journal.
        val updated = current.copy(
            phase = phase,
            guestObjectId = guestObjectId ?: current.guestObjectId,
            pendingGuestId = pendingGuestId ?: current.pendingGuestId
        )
        deletionStorage.save(updated)
        attempt.record = updated
    }

    suspend fun archiveRejectedDeletion() {
        // A failed archive is only logged.
        runCatching { deletionStorage.archive() }
            .onFailure { AppLogger.warn("PUser", "could not archive rejected deletion", it) }
    }

    suspend fun recoverAutoUser(operationId: Long) {
        ensureNotSuperseded(operationId)
        val context = requireNotNull(appContext)
        try {
            // A pending deletion takes precedence; only without one is the auto user fetched, in
            // strict mode so its Parse errors come here.
            if (!resumePendingDeletion(context, operationId)) {
                getAutoUser(context, operationId, true)
            }
        } catch (failure: ParseException) {
            ensureNotSuperseded(operationId)
            // A Parse failure moves the transition to FAILED with autoSignIn as the retry.
            failTransition(operationId, GetAutoUserError(failure, null), ::autoSignIn)
        }
    }

    suspend fun resumePendingDeletion(context: Context, operationId: Long): Boolean {
        // No journal, or a COMPLETED one, returns false; every other phase returns true and claims
        // the start-up.
        val prepared = deletionStorage.load() ?: return false
        val phase = prepared.phase
        val userId = prepared.userId
        // Keeps new attempt ids above the journaled one.
        deletionCounter = maxOf(deletionCounter, prepared.id)
        if (phase == OperationPhase.COMPLETED) {
            return false
        }
        // The restored request carries the journaled user and this start-up's generation.
        val request = AccountDeletionRequest(userId, operationId)
        val session = DeletionAttempt(
            prepared.id,
            request,
            operationId,
            null,
            ParseUser.getCurrentUser()?.takeIf { it.objectId == userId },
            prepared.attempt
        )
        session.record = prepared
        session.restored = true
        activeDeletion = session

        // A rejected deletion left the account in place: when the same user is still signed in,
        // its session is published again without a PENDING step, the journal is archived and
        // FAILED shown.
        if (phase == OperationPhase.REJECTED) {
            if (ParseUser.getCurrentUser()?.objectId == userId) {
                try {
                    manageSession2(operationId, prepared.userId, false, false)
                } catch (e: Exception) {
                    // If publishing fails, FAILED carries the error and is retryable when the
                    // ready identity is not the journaled user.
                    publishDeletionState(
                        session,
                        DeletionCompletionMode.FAILED,
                        e,
                        currentIdentity()?.userId != prepared.userId
                    )
                    return true
                }
                archiveRejectedDeletion()
                publishDeletionState(session, DeletionCompletionMode.FAILED)
                return true
            }
            // With another user signed in, FAILED is shown as retryable, asking to sign in to that
            // account.
            publishDeletionState(
                session,
                DeletionCompletionMode.FAILED,
                IllegalStateException("Sign in to restore the account whose deletion was rejected"),
                true
            )
            return true
        }

        // Phases after the server deletion resume finalizing; runDeletion gets notifyOnTerminal
        // false, since no mutex was taken for a restored attempt.
        if (phase != OperationPhase.PREPARED && phase != OperationPhase.DELETE_OUTCOME_UNKNOWN) {
            session.deleted = true
            session.guestReady = phase == OperationPhase.GUEST_READY
            publishDeletionState(session, DeletionCompletionMode.FINALIZING)
            runDeletion(session, context, false, false)
            return true
        }

        // With PREPARED or DELETE_OUTCOME_UNKNOWN it is unknown whether the server deleted the
        // account, so the attempt stops here as retryable.
        publishDeletionState(
            session,
            DeletionCompletionMode.OUTCOME_UNKNOWN,
            IllegalStateException("Deletion result must be verified before creating another account"),
            true
        )
        return true
    }

    suspend fun autoSignIn() {
        // Opens a RETRYING generation and recovers under transitionLock.
        val operationId = beginTransition(OperationStateTaskState.RETRYING)
        transitionLock.withLock {
            ensureNotSuperseded(operationId)
            recoverAutoUser(operationId)
        }
    }

    suspend fun resetInvalidSession(context: Context, operationId: Long, userId: String) {
        ensureNotSuperseded(operationId)
        // The invalid session must still belong to the same Parse user.
        check(ParseUser.getCurrentUser()?.objectId == userId) {
            "Invalid session owner changed"
        }
        // continueTransition and busy = true share one locked block, so no other transition can
        // start in between; a stale generation throws CancellationException.
        val resetToken = synchronized(lock) {
            val token = continueTransition(operationId, OperationStateTaskState.RETRYING)
                ?: throw CancellationException("Invalid-session reset was superseded")
            busy = true
            token
        }
        try {
            AppLogger.info("PUser", "invalid session: clearing local account and creating a new guest")
            // The old account is replaced under the next account counter value.
            replaceInvalidAccount(context, resetToken, progressRepository.getLinkedInKey() + 1, userId)
            synchronized(lock) { busy = false }
        } catch (ex: CancellationException) {
            // busy is cleared on every exit path; failures other than cancellation move to FAILED
            // with restoring the anonymous session as the retry.
            synchronized(lock) { busy = false }
            throw ex
        } catch (failure: Exception) {
            synchronized(lock) { busy = false }
            failTransition(resetToken, failure.toAppError()) { restoreAnonymousSession(context) }
            throw failure
        }
    }


    suspend fun restoreAnonymousSession(context: Context) {
        val appContext = context.applicationContext
        val holder = initJob
        // The comment nickname is blanked before the counter moves on.
        progressRepository.setCommentNickname("")
        val handler = progressRepository
        val nextKey = progressRepository.getLinkedInKey() + 1
        // commit writes the counter synchronously and a failed write throws. Example: counter 4
        // becomes 5, so getAutoUser builds a different device-bound username.
        check(handler.prefs.edit().putInt("linkedInKey", nextKey).commit()) {
            "Could not save account counter"
        }
        // Carries on whatever transition is current, so this restart takes over from it; a stale
        // read is handed to ErrorLogger.fail.
        val expectedGeneration = sessionState.generation
        val generation = continueTransition(expectedGeneration, AuthState2.AUTHENTICATING)
            ?: run {
                ErrorLogger.fail("Anonymous-session restart was superseded")
                return
            }

        // Waits for the last start-up job and then 300 ms before taking the lock.
        holder?.join()
        delay(300.milliseconds)
        transitionLock.withLock {
            try {
                ensureNotSuperseded(generation)
                // The stored guest is dropped and the session reset before a new one is prepared.
                accountStore.clear()
                resetSession(appContext)
                if (ParseUser.getCurrentUser() != null) {
                    withContext(Dispatchers.IO) {
                        loadDeviceId(appContext)
                    }
                }
                ensureNotSuperseded(generation)
                prepareSession(appContext, generation)
                val session = readySession()
                // The restart must end with a ready session under its own generation and a Parse
                // user, else it throws.
                if (session == null || session.generation != generation || ParseUser.getCurrentUser() == null) {
                    throw IllegalStateException("anonymous session was not restored after logout")
                }
            } catch (error: CancellationException) {
                AppLogger.log("PUser", "obtainUserJob cancelled")
                throw error
            } catch (error: Throwable) {
                AppLogger.log("PUser", "Error restarting anonymous session: ${error.message}")
                throw error
            }
        }
    }

    /** Takes the pending source, clears it and waits for its job before returning it. */
    suspend fun consumePendingSource(): String? {
        val source = pendingSource
        val job = pendingSourceJob
        // Cleared before the join, so a second caller during the wait gets null.
        pendingSourceJob = null
        pendingSource = null
        if (job != null) {
            job.join()
        }
        return source
    }


    suspend fun getAutoUser(context: Context, generation: Long, strict: Boolean) {
        try {
            ensureNotSuperseded(generation)
            // Without a stored guest, the device-bound user is tried only on a returning install.
            val guest = accountStore.read()
            val progress = progressRepository
            // Without a stored guest the device-bound auto user is only tried for returning installs.
            if (guest == null && (progress.prefs.contains("linkedInKey") || progress.getSessionCount() > 1)) {
                // The username is the Android id followed by the account counter: with counter 3
                // it ends in "3".
                val username =
                    "${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}${progressRepository.getLinkedInKey()}"
                try {
                    val idin = username
                    val user = withContext(LoginDispatcher.instance) {
                        // The login runs on LoginDispatcher's dispatcher, then the generation is
                        // checked before anything is stored.
                        ParseUser.logIn(idin, "${idin}_pass")
                    }
                    ensureNotSuperseded(generation)
                    val identity = GuestIdentity(
                        attemptId = UUID.randomUUID().toString(),
                        username = idin,
                        password = "${idin}_pass",
                        userId = user.objectId,
                        signupStarted = true,
                        isNewFlow = false,
                    )
                    // The found user becomes the stored guest, the device id is loaded and the
                    // session published.
                    accountStore.saveAsync(identity)
                    loadDeviceId(context)
                    manageSession2(generation, user.objectId, false, true)
                    return
                } catch (e: ParseException) {
                    // An unknown auto user falls back to preparing a new session.
                    if (e.code != ParseException.OBJECT_NOT_FOUND) {
                        // Only OBJECT_NOT_FOUND falls through to prepareSession; other Parse
                        // errors reach the outer catch.
                        throw e
                    }
                }
            }
            prepareSession(context, generation)
        } catch (e: ParseException) {
            // In strict mode the error goes to the caller; otherwise a connection failure becomes
            // GetAutoUserError and any other code GetAutoUserErrorFailSignUp, with
            // getAutoUserWithRetry as the retry.
            if (strict) {
                throw e
            }
            val error: AppError = when (e.code) {
                ParseException.CONNECTION_FAILED -> GetAutoUserError(e, null)
                else -> GetAutoUserErrorFailSignUp(e, null)
            }
            failTransition(generation, error) { getAutoUserWithRetry(context) }
        }
    }

    suspend fun clearAccount(context: Context, userId: String, linkedInKey: Int) {
        val progress = progressRepository
        // Steps run in order: local progress, stored preferences, onboarding data, caches, the
        // account counter, progress sync, gate; a failing step stops the rest.
        progress.clearUnsavedProgress(userId)
        // commit writes synchronously; a failed write throws IllegalStateException through check.
        val committed = progress.prefs.edit().remove("lastOpenedStoryTextId")
            .remove("lastOpenedReaderEpisodeIndex")
            .remove("lastOpenedReaderTarget")
            .remove("commentNickname")
            .remove("storiesReadByUser")
            .remove("lastCommentsDates")
            .remove("storyNotifications")
            .remove("lastShowedNotificationID")
            .remove("lastShowedMessageNum")
            .remove("lastEarlyAccessEpisodeRequest")
            .remove("currentStoryIdForSubscriptionKey")
            .commit()
        check(committed) { "Could not clear deleted account data" }

        val v = OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
        val repository = v.serviceScope
        // The onboarding store deletes the user on its own dispatcher.
        withContext(repository.dispatcher) {
            repository.deleteUser(userId)
        }

        // Cached properties and poll submissions of this user are dropped.
        propertiesCache.byUserId.remove(userId)
        synchronized(pollLock) {
            val iterator = pollSubmissions.keys.iterator()
            while (iterator.hasNext()) {
                val account = iterator.next()
                if (account.userId == userId) {
                    iterator.remove()
                }
            }
        }
        // The counter is stored only after the user's data is gone, so a failure before it leaves
        // the old counter.
        val finalCommitted = progressRepository.prefs.edit().putInt("linkedInKey", linkedInKey).commit()
        check(finalCommitted) { "Could not save account counter" }

        // syncLock and then the sync's own lock are taken before its state is reset; the offset
        // becomes -1 and the flag false, both written with apply.
        synchronized(syncLock) {
            val progressSync = userProgressSync.value
            synchronized(progressSync.lock) {
                progressSync.updateState(null)
                val editor = progressSync.storage.prefs.edit()
                editor.putLong("userProgressOffset", -1L)
                editor.apply()
                val editor2 = progressSync.storage.prefs.edit()
                editor2.putBoolean("userProgressOffset2", false)
                editor2.apply()
            }
        }
        accountGate.value.clearGate(ClearReason.ACCOUNT_CHANGED)
    }

    suspend fun syncUserProgress(context: Context, generation: Long): Boolean {
        val command = accountStore
        // The stored guest is read on IO; without one the ready flag is cleared and false
        // returned.
        val user = withContext(Dispatchers.IO) { command.read() }
        if (user == null) {
            ensureNotSuperseded(generation)
            synchronized(syncLock) { _isSessionReady = false }
            return false
        }
        ensureNotSuperseded(generation)
        // The flag stays set while the session id is awaited.
        synchronized(syncLock) { _isSessionReady = true }
        // The flag is true only while signInStoredGuest runs, then cleared.
        signInStoredGuest(generation)
        synchronized(syncLock) { _isSessionReady = false }
        return true
    }

    suspend fun getAutoUserWithRetry(context: Context) {
        val generation = beginTransition(AuthState.RETRYING)
        transitionLock.withLock {
            val session = this
            ensureNotSuperseded(generation)
            // Non-strict, so a Parse failure schedules another retry through failTransition
            // instead of reaching the caller.
            session.getAutoUser(context, generation, false)
        }
    }

    suspend fun fetchCurrentUser(): UserSession {
        return sessionState.awaitState() as ReadySessionState
    }

    suspend fun saveReaderSettings(key: String, value: String) {
        val state = sessionState.awaitState() as ReadySessionState
        // The account key is built from the ready state this call waited for.
        val account = Account2(state.userId, state.generation)
        try {
            val job = scope.async {
                updateProperties(account, mapOf(key to value), "reader_settings")
            }
            // The caller waits for the save; errors other than cancellation are only logged.
            job.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("PUser", "reader settings save failed", e)
        }
    }

    suspend fun changeUsername(username: String) {
        val session = readySession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return
        // The name must match UsernameRules.regex and not be taken on the server; both checks run
        // before the lock.
        if (!UsernameRules.regex.matches(username)) {
            throw IllegalArgumentException("Invalid username")
        }
        if (ParseCloudApi.checkUserExists(username).exists) {
            throw IllegalStateException("Username is already taken")
        }
        // The flag stays false when launchSessionTask skips the block because the account changed,
        // and check then throws IllegalStateException.
        var saved = false
        launchSessionTask(session) {
            user.username = username
            user.put("displayName", username)
            user.saveSuspend()
            saved = true
        }.await()
        check(saved) { "Account changed before the username was saved" }
    }

    /**
     * Pushes the saved local progress to the server.
     */
    suspend fun syncProgress(translationDirection: String) {
        // The parameter is used as a user id: local progress is sent only when the ready user has
        // that id.
        val localProgress = progressStore().getUnsavedProgress(translationDirection) ?: return
        val session = readySession() ?: return
        if (session.userId != translationDirection) return
        try {
            // The progress is applied under transitionLock; the local copy is cleared only while
            // that account is still current.
            launchSessionTask(session) { ProgressMapper.apply(it.user as ParseUser, localProgress) }.await()
            runIfAccount(OnboardingState(session.userId, session.generation)) {
                progressStore().clearUnsavedProgress(translationDirection)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError("PUser", "progress save failed", e)
        }
    }

    /** Sets [displayName] on the account when it has none yet. */
    suspend fun ensureDisplayName(displayName: String?) {
        // A blank name, no ready user or an unauthenticated user leaves the account unchanged.
        if (displayName.isNullOrBlank()) return
        val session = readySession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return
        if (user.getString("displayName").isNullOrBlank()) {
            try {
                // The trimmed name becomes both the username and the displayName.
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
        val session = readySession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return
        try {
            launchSessionTask(session) {
                // The fields are applied and saved under transitionLock while the session is still
                // ready.
                settings.applyTo(user)
                user.saveSuspend()
            }.join()
        } catch (_: ParseException) {
            // Best-effort; a failed save is ignored.
        }
    }



    /**
     * Deletes the account of [request], replaces it with a guest session and records each phase.
     * When [startNew] is false the flow resumes from the phase stored in the request's journal.
     */
    suspend fun runDeletion(
        request: DeletionRequest,
        context: Context,
        startNew: Boolean,
        notifyOnTerminal: Boolean
    ) {
        try {
            try {
                // Stops at once if another transition took over the deletion's generation.
                ensureNotSuperseded(request.generation)
                // Resuming from PREPARED or DELETE_OUTCOME_UNKNOWN needs proof that the server
                // deleted the account before moving to SERVER_DELETED.
                if (!startNew) {
                    if (request.journal.phase in listOf(
                            OperationPhase.PREPARED,
                            OperationPhase.DELETE_OUTCOME_UNKNOWN
                        )
                    ) {
                        check(request.serverDeleted) { "Deletion was never acknowledged" }
                        transitionTo(request, OperationPhase.SERVER_DELETED)
                    }
                } else {
                    // PREPARED is journaled before the server call, so a restart after the call
                    // knows a deletion may have happened.
                    transitionTo(request, OperationPhase.PREPARED)
                    val target = requireNotNull(request.target) { "Deletion target is missing" }
                    // Set before the request, so the catch can tell an unknown outcome from a
                    // failure before any request was sent.
                    request.deleteRequested = true
                    val task = target.deleteInBackground()
                    // The wait is NonCancellable, so cancellation cannot leave the server's answer
                    // unknown.
                    withContext(NonCancellable) {
                        task.waitForCompletion()
                        task.error?.let { throw it }
                    }
                    // From here on a failure is a finalization failure and the account is not put
                    // back.
                    request.serverDeleted = true
                    transitionTo(request, OperationPhase.SERVER_DELETED)
                    require(request.account.userId.isNotBlank())
                    publishDeletionState(request, DeletionStatus.FINALIZING)
                }
                // Local data is cleared once per attempt.
                if (!request.localDataCleared) {
                    clearAccount(context, request.account.userId, request.storageSlot)
                    request.localDataCleared = true
                }

                // Logs out only if the deleted user is still current; a logOut error is ignored
                // when no user remains.
                if (ParseUser.getCurrentUser()?.objectId == request.account.userId) {
                    try {
                        withContext(NonCancellable) { ParseUser.logOut() }
                    } catch (error: ParseException) {
                        if (ParseUser.getCurrentUser() != null) throw error
                    }
                }

                ensureNotSuperseded(request.generation)
                // CREATING_GUEST is journaled unless the guest was already ready.
                if (request.journal.phase != OperationPhase.GUEST_READY) transitionTo(
                    request,
                    OperationPhase.CREATING_GUEST
                )
                val currentUser = ParseUser.getCurrentUser()
                // A guest journaled as ready and still current is reused.
                val guestUser = if (currentUser != null &&
                    request.journal.phase == OperationPhase.GUEST_READY &&
                    currentUser.objectId == request.journal.guestObjectId
                ) {
                    currentUser
                } else {
                    // Guest credentials already journaled must be the stored ones; otherwise new
                    // credentials are created and their id journaled before the guest is signed
                    // in.
                    if (request.journal.pendingGuestId != null) {
                        val guest = accountStore.readSuspend()
                        check(guest?.id == request.journal.pendingGuestId) {
                            "Pending guest credentials are unavailable; recovery is required"
                        }
                    } else {
                        val store = accountStore
                        val guest = withContext(Dispatchers.IO) { store.createCredentials() }
                        transitionTo(
                            request,
                            OperationPhase.CREATING_GUEST,
                            pendingGuestId = guest.id
                        )
                    }
                    // The resolver signs the guest in, and ensureUserAccount stores it when it
                    // matches the device's guest form.
                    val restoredUser = sessionResolver.resolveSession()
                    ensureUserAccount(context)
                    restoredUser
                }

                ensureNotSuperseded(request.generation)
                // The guest must differ from the deleted user and match any journaled guest id.
                check(
                    guestUser.objectId != request.account.userId &&
                        (request.journal.guestObjectId == null ||
                            guestUser.objectId == request.journal.guestObjectId)
                ) {
                    "Unexpected identity during deletion recovery"
                }
                OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
                    .prefetchStory(guestUser.objectId)
                // GUEST_READY is journaled before publishing, so a restart reuses this guest.
                transitionTo(request, OperationPhase.GUEST_READY, guestUser.objectId)
                manageSession2(request.generation, guestUser.objectId, false, true)
                val session = readySession()
                // The guest's session must be ready and AVAILABLE under this generation before
                // COMPLETED is journaled.
                check(
                    session != null && session.generation == request.generation &&
                        session.userId == guestUser.objectId &&
                        session.sessionStatus == SessionAvailability.AVAILABLE
                ) {
                    "Anonymous session was not restored"
                }
                transitionTo(request, OperationPhase.COMPLETED, guestUser.objectId)
                publishDeletionState(request, DeletionStatus.COMPLETED)
                scope.launch { refreshAfterDeletion() }
            } catch (error: Exception) {
                // After the server deletion, a failure other than cancellation is wrapped in
                // AccountDeletionFinalizationException.
                val failure = if (request.serverDeleted && error !is CancellationException) {
                    AccountDeletionFinalizationException(error)
                } else {
                    error
                }
                // After the server deletion the state is FINALIZATION_FAILED; a request sent that
                // did not fail with code 119 leaves the outcome unknown and retryable.
                if (request.serverDeleted) {
                    publishDeletionState(request, DeletionStatus.FINALIZATION_FAILED, failure)
                } else if (request.deleteRequested &&
                    // 119: the server refused the deletion
                    !(error is ParseException && error.code == 119)
                ) {
                    runCatching { transitionTo(request, OperationPhase.DELETE_OUTCOME_UNKNOWN) }
                    publishDeletionState(request, DeletionStatus.OUTCOME_UNKNOWN, failure, true)
                } else {
                    // With no request sent, or a refusal, REJECTED is journaled and the previous
                    // session put back under the lock; FAILED is retryable only when that restore
                    // failed.
                    val rejected = try {
                        transitionTo(request, OperationPhase.REJECTED)
                        true
                    } catch (transitionError: Exception) {
                        publishDeletionState(request, DeletionStatus.OUTCOME_UNKNOWN, transitionError, true)
                        false
                    }
                    if (rejected) {
                        require(request.account.userId.isNotBlank())
                        val restored = synchronized(lock) {
                            restoreAfterFailure(request.generation, request.previousSession)
                        }
                        if (restored) consumePendingSource()
                        publishDeletionState(request, DeletionStatus.FAILED, failure, !restored)
                    }
                }
                throw failure
            }
        } finally {
            // Only a run started with notifyOnTerminal releases transitionLock.
            if (notifyOnTerminal) transitionLock.unlock()
        }
    }

  suspend fun loadUser() = (sessionState.awaitState() as ReadySessionState).user as ParseUser

  suspend fun sendResetEmail(email: String) {
    val session = sessionState.awaitState() as ReadySessionState
    // The sender is built from the ready session's client and config.
    val sender = EmailSender(session.client, session.config)
    // await makes this call wait until the reset email is sent.
    scope.async { sender.sendPasswordReset(email) }.await()
  }

  suspend fun signInWithSessionToken(
    sessionToken: String,
    email: String,
    beforeWorks: Long,
  ) {
    Logger.debug("PUser", "sign in with session Token")
    try {
      // Parse adopts the token's user on IO; the email argument then serves as the expected user
      // id.
      withContext(Dispatchers.IO) { ParseUser.become(sessionToken) }
      Analytics.track(SignedInEvent(false))
      manageSession2(beforeWorks, email)
    } catch (e: ParseException) {
      Logger.error("PUser", "sign in with session token failed", e)
      // Report the failure and offer a retry of the same sign-in
      failTransition(beforeWorks, GetUserFromLinkError(e, null)) {
        // The retry opens a new AUTHENTICATING generation and signs in again with the same token.
        signInWithSessionToken(sessionToken, email, beginTransition(AuthState2.AUTHENTICATING))
      }
    }
  }

  suspend fun signUpWithEmail(email: String, password: String) {
    val rememberedState = readySession()
    // The ready session is kept so a failed sign-up can put it back.
    val beforeWorks = beginTransition(AuthState2.AUTHENTICATING)
    // Random temporary username of 25 letters and digits
    val tempUsername = buildString(25) {
      // Each of the 25 characters is drawn from the 62-character alphabet.
      repeat(25) { append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(62)]) }
    }
    try {
      transitionLock.withLock {
        ensureNotSuperseded(beforeWorks)
        val currentUser = ParseUser.getCurrentUser()
        // An authenticated current user is upgraded in place with the email and password;
        // otherwise a new user is signed up.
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
        ensureNotSuperseded(beforeWorks)
        // The login under the temporary username makes the new account Parse's current user.
        withContext(Dispatchers.IO) { ParseUser.logIn(tempUsername, password) }
        ensureNotSuperseded(beforeWorks)
        Analytics.track(SignedInEvent(true))
        // Each A/B test group of the user is tracked once.
        ParseUser.getCurrentUser()?.getAbTests()?.let { abTests ->
          for ((test, group) in abTests.groups) {
            Analytics.track(AbTestEvent(group as String, test, 0))
          }
        }
        manageSession2(beforeWorks)
      }
    } catch (e: CancellationException) {
      // Cancellation settles the current user; a Parse failure puts the old session back or moves
      // to FAILED, and is rethrown.
      finalizeAccountSwitch(beforeWorks, rememberedState)
      throw e
    } catch (e: ParseException) {
      if (!restoreAfterFailure(beforeWorks, rememberedState)) {
        continueTransition(beforeWorks, AuthState2.FAILED)
      }
      Logger.error("PUser", "signUpWithEmail failed", e)
      throw e
    }
  }

    /* What MainActivity asks of the session (AppSession), with AccountDeletionManager's bodies. */

    /** The ready account as the owner of what is started for it, or null. */
    fun currentOwner(): OnboardingOwner? = currentIdentity()
    /**
     * Same as currentOwner.
     */
    fun current(): OnboardingOwner? = currentOwner()

    fun checkAgeAccess(ageLimit: Int?): AgeAccess {
        val user = currentUser()
        // A null limit counts as 0; a limit of 18 or more without a ready user blocks.
        if (user == null && (ageLimit ?: 0) >= 18) {
            return AgeAccess.BLOCK
        }
        // Example: limit 16 allows; limit 18 with no rating and confirmed adult content allows;
        // unconfirmed it asks for confirmation.
        val properties = if (user != null) propertiesOf(user) else null
        val ageRating = properties?.age_bin
        val adultConfirmed = properties != null && properties.acceptAdultContent
        if ((ageLimit ?: 0) < 18) {
            return AgeAccess.ALLOW
        }
        // The rating is checked before the adult confirmation, so a non-blank rating without "18+"
        // blocks even a confirmed adult.
        if (ageRating != null && !ageRating.isBlank() && !ageRating.contains("18+")) {
            // A rating that does not contain "18+" blocks even a confirmed adult.
            return AgeAccess.BLOCK
        }
        if (adultConfirmed) {
            return AgeAccess.ALLOW
        }
        return AgeAccess.CONFIRM
    }

    /** The ready session's language, else the app's; empty when there is neither. */
    fun currentLanguage(): String = readySession()?.language ?: AccountManager.language ?: ""

    /** Whether the ready user accepted adult content. */
    fun isAdultAllowed(): Boolean = properties()?.acceptAdultContent == true

    /** Keeps the first story the user opened in the user's properties, once. */
    fun trackFirstStory(textId: String) {
        val owner = currentOwner() ?: return
        // Runs only once per user: an existing firstStoryTextId stops it.
        if (properties()?.firstStoryTextId != null) return
        // The write goes through updateProperties, so it is dropped if the account changes first.
        scope.launch { updateProperties(owner, mapOf("firstStoryTextId" to textId), "first_story") }
    }

    /** The stories the ready user has progress in. */
    fun readHistory(): ReadHistory = ReadHistory(progress().keys().asSequence().toList())

    /** The language the user chose, which the activity's resources follow. */
    val localeOverride: String? get() = locale

    /** Hands each language the ready session takes to [listener], on the main thread, until the returned job is cancelled. */
    fun addConfigListener(listener: (Any?) -> Unit): Job {
        return scope.launch(Dispatchers.Main) {
            // Languages are collected on the main thread; states without a ready user or language
            // are skipped and repeats dropped.
            accountStates().map { it?.language }.filterNotNull().distinctUntilChanged().collect { listener(it) }
        }
    }

    /** Applies [change] to the ready user and saves the user in the background; nothing happens while no user is ready. */
    @JvmStatic
    fun modify(change: (ParseUser) -> Any?) = modifyLabeled("modify user", change)

    /** [modify], with [label] naming the change in the log when the save fails. */
    @JvmStatic
    fun modifyLabeled(label: String, change: (ParseUser) -> Any?) {
        val user = currentUser() ?: return
        // The change runs at once on the caller's thread; the save follows in the background.
        change(user)
        saveInBackground(label, user)
    }

    /** Saves [user] on the IO dispatcher; a failed save only goes to the log under [label]. */
    @JvmStatic
    fun saveInBackground(label: String, user: ParseUser) {
        scope.launch(Dispatchers.IO) {
            try {
                // A failed save is only logged under the label, so the caller never sees it.
                user.save()
            } catch (e: Exception) {
                android.util.Log.w("AccountSession", "$label: save failed", e)
            }
        }
    }
}

/** The story ids a user has progress in; its length is how many. */
class ReadHistory(val textIds: List<String>) {
    /**
     * Counts the ids in textIds.
     */
    val length: Int get() = textIds.size
}
