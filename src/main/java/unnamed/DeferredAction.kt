/*
 * A single invokable that picks one of many actions by caseId and casts its four untyped slots to
 * the types that case expects. The secondary constructors fix caseId and reorder their arguments
 * into the slots, so a caller must pass values in the order the chosen case casts them. Every case
 * except 14 returns Unit; 14 returns null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.work.impl.foreground.SystemForegroundService
import java.util.UUID
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession

class DeferredAction(
	val caseId: Int,
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val fourth: Any?
) : () -> Any? {
	constructor(renderer: ComposeRenderer, text: String, holder: LoadStateHolder, payload: ContentPayload) : this(5, holder, renderer, text, payload)
	/**
	 * For kind 12 this order fits the case's casts: holder, scope, state, delegate.
	 */
	constructor(target: Any?, holder: LoadStateHolder, state: ReadableState, extra: Any?, kind: Int) : this(kind, holder, target, state, extra)
	/**
	 * The constructor stores d in the third slot and c in the fourth.
	 */
	constructor(a: LoadStateHolder, b: LoadStateHolder, c: () -> Unit, d: () -> Unit) : this(1, a, b, d, c)
	override fun invoke(): Any? = when (caseId) {
		0 -> {
			val a = first as LoadStateHolder
			val b = second as AdultPreferences
			val c = third as DiDialogFragment
			val d = fourth as () -> Unit
			// Both branches dismiss the dialog, clear the not-adult banner and call d. Only a true
			// value also records the banner as shown.
			if (a.value as Boolean) {
				b.saveAdultBannerShown()
				b.setNotAdultBanner(false)
				c.dismiss()
				d()
			} else {
				c.dismiss()
				b.setNotAdultBanner(false)
				d()
			}
			Unit
		}
		1 -> {
			val a = first as LoadStateHolder
			val b = second as LoadStateHolder
			val d = fourth as () -> Unit
			val c = third as () -> Unit
			// If both holders are already true, the fourth callback runs. Otherwise both are set
			// to true and the third callback runs, so a second call with the same holders takes
			// the other path.
			if (a.value as Boolean && b.value as Boolean) d() else { a.value = true; b.value = true; c() }
			Unit
		}
		2 -> {
			val a = first as ScopeHandle
			val b = second as MutableValueState
			val c = third as PageIndicator
			val d = fourth as LazyDelegate
			Coroutines.launch(a, null, null, StatefulSuspendLambda(b, c, d, null, 21), 3)
			Unit
		}
		3 -> {
			(first as PlaybackViewModel2).user(second as Story, third as EpisodeInfo, fourth as TrailerMode)
			Unit
		}
		4 -> {
			val a = first as LoadStateHolder
			val b = second as ComposeRenderer
			val c = third as LoadStateHolder
			val d = fourth as LoadStateHolder
			// A null holder value is passed as an empty string.
			b.invoke(a.value as String? ?: "", c.value as String? ?: "", d.value as String? ?: "")
			Unit
		}
		5 -> {
			val a = first as LoadStateHolder
			val b = second as ComposeRenderer
			val c = third as String
			val d = fourth as ContentPayload
			b.invoke(c, a.value, d)
			Unit
		}
		6 -> {
			val a = first as CompositeHandler
			val b = second as ScreenTarget?
			val c = third as Fragment
			val d = fourth as () -> Unit
			val activity = a.delegate as MainActivity
			// Nothing runs unless the activity's screen guard allows it. A null target calls d
			// directly; otherwise d is handed to openScreen.
			if (activity.getScreenGuard().canOpen(b, c)) {
				if (b == null) d() else AccountSession.openScreen(b, d)
			}
			Unit
		}
		7 -> {
			val a = first as Number?
			val b = second as androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<Any?, *>
			val c = third as Number?
			val d = fourth as androidx.compose.animation.core.InfiniteRepeatableSpec<*>
			// Values are pushed only when the start or end differs from what the animation state
			// already holds.
			if (a != b.startValue || c != b.endValue) {
				TransitionStateAccess.updateValues(b, a, c, d)
			}
			Unit
		}
		8 -> {
			val a = first as SheetRunners
			a.firstRunner = second as AnimationRunner
			a.secondRunner = third as AnimationRunner
			a.thirdRunner = fourth as AnimationRunner
			Unit
		}
		9 -> {
			val a = first as SheetModel
			val b = second as ScopeHandle
			val c = third as SheetAnimator
			val d = fourth as () -> Unit
			// If the sheet is not expanded or has no partially expanded state, one sheet coroutine
			// runs and d is attached as its completion callback. Otherwise two coroutines are
			// launched and d is not called.
			if (a.currentValue != SheetValue.Expanded || !a.hasPartiallyExpandedState) {
				Coroutines.launch(b, null, null, SheetLambda(a, null, 1), 3).invokeOnCompletion(SwitchCallback(3, d) as (Throwable?) -> Unit)
			} else {
				Coroutines.launch(b, null, null, SheetLambda(c, null, 25), 3)
				Coroutines.launch(b, null, null, SheetLambda(a, null, 0), 3)
			}
			Unit
		}
		10 -> {
			val a = first as HomeCallback
			val b = second as String
			val c = third as List<Any?>?
			val d = fourth as AnswerList
			a.invoke(PersonalizedHome().build(b, c ?: StoryFilter.INSTANCE, DefaultParams.values, ConfigLanguageHelper.resolve(b, d), EmptyFilter.INSTANCE))
			Unit
		}
		11 -> {
			val a = first as PremiumStatusHolder
			val b = second as Ref.LongRef
			val c = third as PremiumResponse
			val d = fourth as PremiumStatusHolder.User
			synchronized(a.lock) {
				// A response is applied only if its captured id still equals requestId.
				if (b.element == a.requestId) {
					val status = c.status
					val active = status != null && status.active
					// Extended can only be true when active is true.
					val extended = active && status != null && status.extended
					a.state = PremiumRecord(active, extended, status?.level, status?.expiresAt, 1)
					val pref = a.preferences
					// Offset within the day of the user's creation time, or -1 when inactive
					val time = if (active) d.user.createdAt.time % 86400000L else -1L
					// A createdAt of 90061000 ms stores 90061000 % 86400000 = 3661000.
					pref.sharedPreferences.edit().putLong("userProgressOffset", time).apply()
					a.preferences.sharedPreferences.edit().putBoolean("userProgressOffset2", extended).apply()
					a.notifyChanged()
					// The activation event is emitted only after the state has changed and
					// listeners have been notified.
					if (a.isPremium()) {
						a.events.emit(PremiumEvent.PREMIUM_ACTIVATED)
					}
					// serverTime is scaled by 1000 and stored together with elapsedRealtime read
					// at the same moment.
					a.preferences.sharedPreferences.edit().putLong("referenceTime", c.serverTime * 1000L).putLong("referenceTimeFromStart", SystemClock.elapsedRealtime()).apply()
				}
			}
			Unit
		}
		12 -> {
			val a = first as LoadStateHolder
			val b = second as ScopeHandle
			val c = third as ReadableState
			val d = fourth as LazyDelegate
			Coroutines.launch(b, null, null, PlayerLambda(a, c, d, null, 4), 3)
			Unit
		}
		13 -> {
			(first as PaymentViewModel).createTokenizeIntent(second as PaymentProduct, third as Context)?.let { (fourth as ResultLauncher).launch(it) }
			Unit
		}
		14 -> {
			val a = first as WorkItemHolder
			val b = second as UUID
			val c = third as ForegroundNotice
			val context = fourth as Context
			val id = b.toString()
			val spec = a.workSpecDao.getWorkSpec(id)
			// Only a spec that exists and is not finished is moved; otherwise an illegal state is
			// reported.
			if (spec != null && !spec.state.isFinished) {
				val processor = a.processor
				synchronized(processor.lock) {
					WorkLogger.get().log(ForegroundProcessor.TAG, "Moving WorkSpec ($id) to the foreground")
					// Moving the wrapper from enqueued to foreground happens under the processor
					// lock. The wake lock is created and acquired only on the first move.
					val wrapper = processor.enqueued.remove(id) as WorkerWrapper?
					if (wrapper != null) {
						if (processor.wakeLock == null) {
							val wakeLock = WakeLocks.create(processor.context)
							processor.wakeLock = wakeLock
							wakeLock.acquire()
						}
						processor.foreground.put(id, wrapper)
						val intent = ForegroundIntents.startForeground(processor.context, WorkSpecIds.toId(wrapper.workSpec), c)
						ContextCompat.startForegroundService(processor.context, intent)
					}
				}
				val generationalId = WorkSpecIds.toId(spec)
				// The notify intent carries the notification, its id, the service type and the
				// generational work id to the system foreground service.
				val intent = Intent(context, SystemForegroundService::class.java)
				intent.setAction("ACTION_NOTIFY")
				intent.putExtra("KEY_NOTIFICATION_ID", c.notificationId)
				intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", c.serviceType)
				intent.putExtra("KEY_NOTIFICATION", c.notification)
				intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
				intent.putExtra("KEY_GENERATION", generationalId.generation)
				context.startService(intent)
			} else {
				Log2.instance.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
			}
			null
		}
		else -> {
			(first as PaymentViewModel).createTokenizeIntent(second as PaymentProduct, third as Context)?.let { (fourth as ResultLauncher).launch(it) }
			Unit
		}
	}
}
