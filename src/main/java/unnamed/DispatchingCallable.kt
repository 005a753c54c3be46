/*
 * Packs an integer kind and up to five untyped arguments into one zero-argument function that can
 * be run later. invoke casts the stored slots back to the types that kind expects and runs its
 * action: building a playback session request, applying a premium status snapshot, deciding
 * whether a tariff timer offer may be shown, or forwarding to helpers in yads. A wrong kind or
 * argument type fails with ClassCastException only when invoke runs.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.AccountSession

// The kind selects which action runs and how the stored arguments are read
class DispatchingCallable : Function0<Any?> {
    val kind: Int
    /**
     * The slots have no fixed meaning; each kind in invoke reads them as different types, so
     * callers must fill them in that kind's order.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(target: StoryEpisode, event: ContentEvent, current: StoryEpisode, items: List<*>, controller: AudioPlaybackController) {
        kind = 0
        first = target
        third = event
        second = current
        fourth = items
        fifth = controller
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val target = first as StoryEpisode
                val event = third as ContentEvent
                val current = second as StoryEpisode
                val items = fourth as List<*>
                val controller = fifth as AudioPlaybackController
                // The inner request carries the event id, both episode indexes and the current
                // episode's free flag; the outer one repeats the target's index and free flag and
                // sets the source to audio auto-advance.
                return SessionRequest(
                    PlaybackRequest(
                        event.id, current.index, target.index, current.isFree,
                        false, ContentEvent.isEligible(items), controller.settings.isEnabled()
                    ), target.index, target.isFree,
                    false, PlaybackSource.AUDIO_AUTO_ADVANCE
                )
            }
            1 -> {
                val manager = first as PremiumStatusManager
                val requestEpoch = second as Ref.LongRef
                val snapshot = third as SettingsSnapshot
                val userResult = fourth as UserResult
                val granted = fifth as Ref.ObjectRef<Boolean>
                synchronized(manager.lock) {
                    // A request whose captured epoch no longer matches the manager's session epoch
                    // changes nothing and leaves granted untouched; holding manager.lock keeps
                    // this check and the writes below together.
                    if (requestEpoch.element == manager.sessionEpoch) {
                        val paidMembershipInfo = snapshot.paidMembershipInfo
                        val active = paidMembershipInfo != null && paidMembershipInfo.active
                        // Offer unlock counts only for an active membership; a missing or inactive
                        // one gives false for both.
                        val hasOfferUnlock = active && paidMembershipInfo != null && paidMembershipInfo.offerUnlock
                        manager.premiumState = PremiumState(
                            active,
                            hasOfferUnlock,
                            paidMembershipInfo?.period,
                            paidMembershipInfo?.expiresAt,
                            1
                        )
                        // Time of day (ms) at which the account was created
                        val progressOffset: Long = if (active) {
                            // For example, a time of 90,061,000 ms gives 3,661,000; inactive
                            // accounts store -1 instead.
                            userResult.user.createdAt.time % 86400000L
                        } else -1L
                        val editor = manager.context.prefs.edit()
                        editor.putLong("userProgressOffset", progressOffset)
                        editor.apply()
                        val editor2 = manager.context.prefs.edit()
                        editor2.putBoolean("userProgressOffset2", hasOfferUnlock)
                        editor2.apply()
                        manager.publishState()
                        if (manager.isPremium) {
                            manager.externalScope.clear(ClearReason.PREMIUM_ACTIVATED)
                        }
                        val editor3 = manager.context.prefs.edit()
                        // Server time is converted from seconds to milliseconds and saved together
                        // with the device's elapsed realtime at this moment.
                        editor3.putLong("referenceTime", snapshot.serverTimeSeconds * 1000L)
                        editor3.putLong("referenceTimeFromStart", SystemClock.elapsedRealtime())
                        editor3.apply()
                        // The caller reads the outcome through this shared ref; it is set only
                        // when the epoch matches.
                        granted.element = active
                    }
                }
                return Unit
            }
            2 -> {
                val tariffTimer = first as UpgradeTariffTimer
                val userKey = second as UserKey
                val offer = third as TimerOffer
                val tariffWindow = fourth as TariffWindow
                val offerId = fifth as String
                var shown = false
                val activity: MainActivity? = tariffTimer.activityHolder().activity
                if (activity != null) {
                    // The offer must belong to the current account owner and must be the same
                    // instance the running timer holds; === compares identity, not equality.
                    if (AccountSession.currentOwner() == userKey && tariffTimer.timer === offer && tariffTimer.timerRunning) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // For example, with endsAt at 200,000,000 ms, the offer may show while now
                        // is in [113,600,000, 200,000,000).
                        val endsAt = tariffWindow.endsAt
                        // Only within the last day before the window ends
                        if (currentTimeMillis < endsAt && currentTimeMillis >= endsAt - 86400000L
                            && offer.offerId() == offerId && activity.hasWindowFocus()
                            && !tariffTimer.hasBlockingFragments(activity)
                        ) {
                            shown = true
                        }
                    }
                }
                return shown
            }
            // The remaining kinds forward the cast slots to yads helpers, and any unlisted kind,
            // negatives included, reaches the final branch. Argument order varies: kinds 3 and 4
            // pass fifth before fourth, and kind 7 passes fifth uncast.
            3 -> return yads.bt0.a(first as View, second as yads.as2, third as yads.tt, fifth as yads.bt0, fourth as List<*>)
            4 -> return yads.c32.a(first as yads.c32, second as yads.k32, third as yads.tt, fifth as yads.fs2, fourth as List<*>)
            5 -> return yads.c32.a(first as yads.c32, second as yads.vq0, third as yads.fs2, fourth as List<*>, fifth as yads.k32)
            6 -> return yads.ti2.a(first as Array<yads.r02>, second as yads.ti2, third as yads.vq0, fourth as yads.fs2, fifth as View)
            7 -> return yads.ua6.a(first as yads.ua6, second as yads.i86, third as yads.j86, fourth as yads.v75, fifth)
            else -> return yads.yr2.a(first as yads.x40, second as yads.yr2, third as yads.uo2, fourth as yads.fs2, fifth as AdHost)
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * fifth comes before fourth here, matching the order in which kinds 3 and 4 pass them on.
     */
    constructor(first: Any?, second: Any?, third: yads.tt, fifth: Any?, fourth: List<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }
}
