/*
 * One class implements many unrelated callback, repository and adapter interfaces, and each
 * instance picks its behaviour from the integer kind fixed at construction and one untyped
 * delegate that each method casts to the type it expects. Constructors set kind either explicitly
 * or to a fixed number per argument type, for example 7 for an event list, 17 for a built Retrofit
 * instance and 18, 19, 21 or 27 for wrapped APIs. A method works only on an instance whose
 * delegate matches its cast. Repository methods run suspend request blocks and turn their Result
 * into outcome objects or Failure values. Kind 3 keeps a bounded queue of log entries, and
 * logFailure on another instance writes into it through a delegate adapter.
 */
@file:Suppress("UNCHECKED_CAST")

package app.adapters

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.spay.Xk
import app.spay.ix
import app.spay.nv
import ru.evtatia.sdk.auth.api.enrollment.po
import app.spay.zi
import app.spay.zm
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.fp.sdk.corext.bridge.global.A
import ru.fp.sdk.corext.n8
import ru.evtatia.sdk.auth.analytics.AnalyticsEvent
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationRepository
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxToken
import ru.evtatia.sdk.auth.api.core.CoreApiRepository
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsErrorResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsSuccessResponse
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.webAuthorization.WebAuthorizationRepository
import ru.evtatia.sdk.auth.events.BusinessLogicEvent
import ru.evtatia.sdk.auth.events.BusinessLogicEventSender
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ArgumentRuleViolationErrorResponse
import ru.evtatia.sdk.core_api.AuthenticationTokenErrorResponse
import ru.evtatia.sdk.two_fa.api.model.CheckAuthSessionRuleViolationError
import ru.evtatia.sdk.two_fa.api.model.StartAuthSessionRuleViolationError
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.kassa.payments.ui.ActionCallback
import unnamed.ActionViewModel
import unnamed.AndroidHelpers
import unnamed.DisplayInfo
import unnamed.ExtraConverterFactory
import unnamed.StateFactory.InitialState
import unnamed.RequestBlock
import unnamed.StateFactory
import zone.bi.mobile.fingerprint.impl.ntl.Brg
import zone.bi.mobile.fingerprint.api.CriticalFingerprintError
import zone.bi.mobile.fingerprint.api.FatalFingerprintError
import zone.bi.mobile.fingerprint.api.FingerprintError

/**
 * The declaration does not tie interfaces to kinds, so which override can run depends entirely on
 * the delegate passed to the constructor.
 */
class TaggedAdapter : AdViewParentApi, zm, A.BW, OnCompleteListener<Any>, AuxAuthorizationRepository, CoreApiRepository, CallAdapter<Any, Any>, WebAuthorizationRepository, BusinessLogicEventSender, ActionCallback, AnalyticsLogger {

	/**
	 * Only onAction, fetchInfo and toString branch on kind; every other method relies on the
	 * delegate's runtime type alone.
	 */
	val kind: Int
	/**
	 * The delegate is never checked before casting, so calling a method meant for another kind
	 * ends in a cast failure; only getDisplays and isFingerprintReady cast to a nullable type.
	 */
	var delegate: Any?

	constructor(kind: Int) {
		this.kind = kind
		// Kind 3 gets a queue with capacity 512 for log, kind 12 gets a default state from
		// StateFactory, and every other kind starts with a null delegate.
		this.delegate = when (kind) {
			3 -> LinkedBlockingQueue<Any>(512)
			12 -> StateFactory.create(InitialState.DEFAULT)
			else -> null
		}
	}

	constructor(context: Context, kind: Int) {
		this.kind = kind
		this.delegate = when (kind) {
			// Kind 15 stores whatever AndroidHelpers.registerReceiver returns for the
			// battery-changed action; any other kind stores the display manager that getDisplays
			// reads.
			15 -> AndroidHelpers.registerReceiver("android.intent.action.BATTERY_CHANGED", context, null)
			else -> context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
		}
	}

	/**
	 * Kind 20 keeps the class itself, which responseType returns as the call adapter's response
	 * type.
	 */
	constructor(c: Class<*>) : this(c, 20)

	constructor(delegate: Any?, kind: Int) {
		this.kind = kind
		this.delegate = delegate
	}

	constructor(events: List<*>) : this(events, 7)

	constructor(client: OkHttpClient, host: String, gson: Gson) {
		kind = 17
		// Retrofit requires a base URL ending in a slash, which the fixed path supplies; a host
		// that already ends in a slash would produce a double slash.
		val builder = Retrofit.Builder().baseUrl("$host/api/yooid/v1/")
		// Retrofit tries converter factories in the order they were added, so Gson is asked first
		// and the extra factory handles only types Gson declines.
		delegate = builder.addConverterFactory(GsonConverterFactory.create(gson))
			.addConverterFactory(ExtraConverterFactory(3))
			.client(client)
			.build()
	}

	constructor(api: ru.evtatia.sdk.auth.api.auxAuthorization.a) : this(api, 18)

	constructor(api: ru.evtatia.sdk.auth.api.core.a) : this(api, 19)

	constructor(api: ru.evtatia.sdk.auth.api.webAuthorization.a) : this(api, 21)

	constructor(config: ru.evtatia.sdk.kassa.payments.config.c) : this(config, 27)

	override fun onAction() {
		when (kind) {
			// Kind 25 dispatches the contract action; every other kind assumes a payment option
			// list delegate, so a wrong kind fails on the cast instead of doing nothing.
			25 -> ((delegate as ru.evtatia.sdk.kassa.payments.contract.m).f.value as ActionViewModel).actions
				.dispatch(ru.evtatia.sdk.kassa.payments.contract.c0.a)
			else -> ((delegate as ru.evtatia.sdk.kassa.payments.paymentOptionList.h0).f.value as ActionViewModel).actions
				.dispatch(ru.evtatia.sdk.kassa.payments.paymentOptionList.g1.a)
		}
	}

	override fun a(value: Int) {
		// A null c on the delegate is reported by throwing the shared Xk.b instance rather than
		// returning.
		val view = (delegate as zi).c ?: throw Xk.b
		val graph = (view as ix).j
		graph.a(graph.c.size, value)
	}

	override fun a1(): Boolean {
		return (delegate as n8).d()
	}

	// Picks single bytes out of the array, skipping the listed number of bytes after each one
	override fun a2(): String {
		val encrypted = byteArrayOf(84, 29, 75, 76, -10, 123, -25, 83, -116, 116, -54)
		val skips = listOf(2, 3, 3)
		val decoded = ArrayList<Byte>()
		var index = 0
		var skip = 0
		// After the skip list runs out, the index advances only through the value appendByte
		// returns, so the loop ends only if that value keeps growing.
		while (index < 11) {
			index = AndroidHelpers.appendByte(encrypted[index], decoded, index, 1)
			if (skip < skips.size) {
				index += skips[skip]
				skip++
			}
		}
		return String(decoded.toByteArray(), Charsets.UTF_8)
	}

	/**
	 * Same scheme as a2, over an 18-byte array with five skip values.
	 */
	override fun a3(): String {
		val encrypted = byteArrayOf(70, -100, 62, 80, -31, -114, 83, 37, -38,
			-30, 105, 68, -127, -3, 74, 75, -109, 114
		)
		val skips = listOf(2, 2, 4, 3, 2)
		val decoded = ArrayList<Byte>()
		var index = 0
		var skip = 0
		while (index < 18) {
			index = AndroidHelpers.appendByte(encrypted[index], decoded, index, 1)
			if (skip < skips.size) {
				index += skips[skip]
				skip++
			}
		}
		return String(decoded.toByteArray(), Charsets.UTF_8)
	}

	// Checks the debuggable flag of the application
	override fun a4(): Boolean {
		return ((delegate as n8).a.applicationInfo.flags and 2) != 0
	}

	/**
	 * Runs the request synchronously on the calling thread and returns the Retrofit Response
	 * itself, so callers must handle both blocking and non-successful HTTP statuses.
	 */
	override fun adapt(call: Call<Any>): Any = call.execute()

	override suspend fun auxAuthorization(
		clientId: String,
		scope: List<String>,
		pkceCodeChallenge: String
	): Result<AuxToken> {
		// runBlocking holds the current thread until the block finishes, even though the method is
		// suspend; the final argument is 0 here and 1 in auxAuthorizationInfo.
		val result = runBlocking(
			EmptyCoroutineContext,
			ru.evtatia.sdk.auth.api.auxAuthorization.c(this, clientId, pkceCodeChallenge, scope, null, 0)
				as suspend CoroutineScope.() -> Result<AuxToken>
		)
		val failure = result.exceptionOrNull()
		if (failure == null) {
			val token = result.getOrThrow()
			return Result.success(AuxToken(token.accessToken, token.expireAt))
		}
		// Any exception is expected to be a Failure; any other throwable makes this cast throw.
		return Result.failure(failure as Failure)
	}

	override suspend fun auxAuthorizationInfo(
		clientId: String,
		scope: List<String>,
		pkceCodeChallenge: String
	): Result<ApplicationInfo> {
		// Same blocking pattern as auxAuthorization, but the ApplicationInfo is returned as
		// received.
		val result = runBlocking(
			EmptyCoroutineContext,
			ru.evtatia.sdk.auth.api.auxAuthorization.c(this, clientId, pkceCodeChallenge, scope, null, 1)
				as suspend CoroutineScope.() -> Result<ApplicationInfo>
		)
		val failure = result.exceptionOrNull()
		if (failure == null) {
			return Result.success(result.getOrThrow())
		}
		return Result.failure(failure as Failure)
	}

	suspend fun loadConfig(): Any {
		(delegate as ru.evtatia.sdk.kassa.payments.config.c).b()
		// The result of b is not used; once b returns without throwing, the method returns the
		// fixed c1.a object.
		return ru.evtatia.sdk.kassa.payments.paymentOptionList.c1.a
	}

	suspend fun fetchInfo(id: String): Any { return when (kind) {
		16 -> {
			// Repeats the request while the server reports that it is still processing it
			var attempt = 1
			// The fifth attempt returns whatever it received, so at most four delays happen before
			// a result comes back.
			while (attempt < 6) {
				val result = (delegate as po).c(id)
				// Only an error body carrying ErrorProcessingRequest leads to a retry; success
				// bodies, other errors and thrown failures, which make getOrNull null, return at
				// once.
				val error = (result.getOrNull() as? EnrollmentAcceptTermsErrorResponse)?.error
				if (error !is ErrorProcessingRequest || attempt >= 5) {
					val failure = result.exceptionOrNull()
					if (failure == null) {
						return when (val response = result.getOrThrow()) {
							is EnrollmentAcceptTermsSuccessResponse -> ru.evtatia.sdk.auth.acceptTerms.AcceptTermsSuccess(response.process)
							is EnrollmentAcceptTermsErrorResponse -> ru.evtatia.sdk.auth.acceptTerms.AcceptTermsFailed(response.error.toFailure())
							else -> throw NoWhenBranchMatchedException()
						}
					}
					return ru.evtatia.sdk.auth.acceptTerms.AcceptTermsFailed(failure as Failure)
				}
				// delay reads the value as milliseconds, so retryAfter 500 waits half a second,
				// and a missing value retries immediately.
				delay((error.retryAfter ?: 0).toLong())
				attempt++
			}
			ru.evtatia.sdk.auth.acceptTerms.AcceptTermsFailed(TechnicalFailure())
		}
		else -> {
			// Failures are split three ways: no failure means accepted, technical and network
			// failures map to a technical outcome, and every other Failure to AcceptFailed.
			val result = (delegate as ru.evtatia.sdk.auth.api.signIn.f).a(id)
			val failure = result.exceptionOrNull()
			if (failure == null) {
				ru.evtatia.sdk.auth.qrAuth.info.AcceptSucceeded
			} else if (failure !is TechnicalFailure && failure !is NetworkConnectionFailure) {
				ru.evtatia.sdk.auth.qrAuth.info.AcceptFailed(failure as Failure)
			} else {
				ru.evtatia.sdk.auth.qrAuth.info.AcceptTechnicalFailure(failure as Failure)
			}
		}
	} }

	suspend fun updateDisplayName(s: String, tag: String): Any {
		// The success value is wrapped in nickname.c and the failure in nickname.b.
		val result = (delegate as ru.evtatia.sdk.auth.api.account.g).displayName(s, tag)
		val failure = result.exceptionOrNull()
		if (failure == null) {
			return ru.evtatia.sdk.auth.nickname.c(result.getOrThrow())
		}
		return ru.evtatia.sdk.auth.nickname.b(failure as Failure)
	}

	/**
	 * Like verifyCode and checkSession, the request block is handed to TwoFaRequests.run, which
	 * produces the Result.
	 */
	suspend fun startAuthSession(processId: String, sessionType: SessionType): Result<Any?> =
		ru.evtatia.sdk.two_fa.exception.TwoFaRequests.run(
			ru.evtatia.sdk.two_fa.repository.c(this, processId, sessionType, null, 1) as suspend () -> Result<Any?>
		)

	fun getDisplays(): ArrayList<DisplayInfo> {
		val list = ArrayList<DisplayInfo>(1)
		(delegate as DisplayManager?)?.run {
			val displays = displays
			for (display in displays) {
				val displayId = display.displayId
				// Display ids 0 and -1 are Display.DEFAULT_DISPLAY and Display.INVALID_DISPLAY, so
				// only additional displays are listed, and a null manager yields an empty list.
				if (displayId != 0 && displayId != -1)
					list.add(DisplayInfo(displayId, display.name))
			}
		}
		return list
	}

	override fun getInstallationIdentifier(): Result<String> =
		runBlocking(EmptyCoroutineContext, nv(this, null, 21) as suspend CoroutineScope.() -> Result<String>)

	override suspend fun getLandingUrl(app: String, redirectUri: String): Result<String> =
		ru.evtatia.sdk.kassa.payments.api.a.h(
			ru.evtatia.sdk.auth.api.account.passwordChange.c(this, app, redirectUri, null, 23) as suspend () -> Result<String>
		)

	override suspend fun getUnixTime(): Result<Long> =
		ru.evtatia.sdk.kassa.payments.api.a.h(
			ru.evtatia.sdk.auth.api.core.b(this, null, 1) as suspend () -> Result<Long>
		)

	fun log(event: String, type: Int, level: Int) {
		// Each entry records the wall-clock milliseconds at which log was called.
		val newEvent = LogEntry(type, level, event, System.currentTimeMillis())
		val queue = delegate as LinkedBlockingQueue<Any>
		// With single-threaded calls the queue stays at or below 496 entries, under its 512
		// capacity, so add never hits a full queue; the 497th call drops the first entry.
		if (queue.size >= 496) {
			queue.remove()
		}
		queue.add(newEvent)
	}

	fun logFailure(source: zone.bi.mobile.fingerprint.api.c?, error: FingerprintError) {
		// Critical and fatal errors are logged with type 2 and level 3, others with type 1 and
		// level 2; the delegate must be a kind 3 adapter, and a null source appears as the text
		// null.
		val severe = error is CriticalFingerprintError || error is FatalFingerprintError
		(delegate as TaggedAdapter).log("$source:${error.message}", if (severe) 2 else 1, if (severe) 3 else 2)
	}

	/**
	 * Reads the delegate under this object's monitor and reports true only when it is non-null.
	 */
	fun isFingerprintReady(): Boolean = synchronized(this) { delegate as Brg? } != null

	suspend fun fetchQrCheckInfo(authSignature: String): Any {
		val result = (delegate as ru.evtatia.sdk.auth.api.signIn.f).b(authSignature)
		val failure = result.exceptionOrNull()
		if (failure == null) {
			val response = result.getOrThrow()
			// Joins geolocation, IP address and application with a comma and space, leaving out
			// absent parts; without geolocation but with an application it gives IP, APP.
			val builder = StringBuilder()
			val geolocation = response.geolocation
			if (geolocation != null) {
				builder.append(geolocation)
				builder.append(", ")
			}
			builder.append(response.ipAddress)
			val application = response.application
			if (application != null) {
				builder.append(", ")
				builder.append(application)
			}
			return ru.evtatia.sdk.auth.qrAuth.info.InfoLoaded(builder.toString())
		}
		// The same three-way split as the sign-in branch of fetchInfo, yielding info outcomes
		// instead.
		if (failure !is TechnicalFailure && failure !is NetworkConnectionFailure) {
			return ru.evtatia.sdk.auth.qrAuth.info.InfoFailed(failure as Failure)
		}
		return ru.evtatia.sdk.auth.qrAuth.info.InfoTechnicalFailure(failure as Failure)
	}

	suspend fun verifyCode(sessionToken: String, mask: String): Result<Any?> =
		ru.evtatia.sdk.two_fa.exception.TwoFaRequests.run(
			ru.evtatia.sdk.two_fa.repository.c(this, sessionToken, mask, null, 0) as suspend () -> Result<Any?>
		)

	suspend fun checkSession(code: String): Result<Any?> =
		ru.evtatia.sdk.two_fa.exception.TwoFaRequests.run(RequestBlock(this, code, null, 12) as suspend () -> Result<Any?>)

	/**
	 * Resumes the stored continuation with the finished task whether it succeeded or failed, so
	 * the resumed code must inspect the task, and each continuation may be resumed only once.
	 */
	override fun onComplete(task: Task<Any>) = (delegate as CancellableContinuation<Task<Any>>).resumeWith(Result.success(task))

	// Runs the ad view's inherited configuration handling
	override fun onConfigurationChanged(configuration: Configuration) {
		AdView.`access$001`(delegate as AdView, configuration)
	}

	/**
	 * Only the event's toString text reaches the reporter, with null as the second argument.
	 */
	override fun onNewEvent(event: AnalyticsEvent) =
		(delegate as ru.evtatia.sdk.kassa.payments.userAuth.e).reporter.a(event.toString(), null)

	override fun responseType(): Type = delegate as Class<*>

	override fun send(event: BusinessLogicEvent) {
		// Subscribers are called one after another on the calling thread, so an exception from one
		// stops delivery to the rest.
		for (listener in (delegate as BusinessLogicEventSubscriber).subscribers) {
			listener.onNewEvent(event)
		}
	}

	override fun toString(): String = when (kind) {
		// Kind 3 prints the queue's contents; every other kind falls back to the default Object
		// text.
		3 -> "Events: ${delegate as LinkedBlockingQueue<*>}"
		else -> super.toString()
	}

	companion object {
		@JvmStatic
		fun mapApiError(adapter: TaggedAdapter, response: ApiErrorBodyResponse): ru.evtatia.sdk.two_fa.exception.TwoFaException = when (response) {
			is AuthenticationTokenErrorResponse -> ru.evtatia.sdk.two_fa.exception.i.b
			is ArgumentRuleViolationErrorResponse -> when (response.rule) {
				// Rules from both the check-session and start-session enums share one mapping.
				// Unmatched rules and other response types get a fresh UnknownErrorException.
				CheckAuthSessionRuleViolationError.ACTIVE_SESSION_IS_EXPIRED -> ru.evtatia.sdk.two_fa.exception.o.b
				CheckAuthSessionRuleViolationError.NO_ATTEMPTS_LEFT -> ru.evtatia.sdk.two_fa.exception.s.b
				CheckAuthSessionRuleViolationError.INVALID_SECRET -> ru.evtatia.sdk.two_fa.exception.q.b
				// VELOCITY_CHECK_ERROR is the only start-session rule given its own exception.
				StartAuthSessionRuleViolationError.VELOCITY_CHECK_ERROR -> ru.evtatia.sdk.two_fa.exception.u.b
				else -> ru.evtatia.sdk.two_fa.exception.UnknownErrorException()
			}
			else -> ru.evtatia.sdk.two_fa.exception.UnknownErrorException()
		}
	}
}
