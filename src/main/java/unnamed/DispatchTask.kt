/*
 * Runs one of thirty branches chosen by tag when executed as a Runnable, reading its inputs from
 * four untyped slots set at construction. Most branches cast the slots and pass them to a static
 * helper on an imported class, often in a different order than the slot names suggest. A few
 * branches carry their own logic: restoring a pager position, starting an onboarding story,
 * releasing an AudioTrack, scheduling a transport event, or pushing cached values into a store.
 * Tags 0 to 28 have their own branches, and every other value runs the last one. Nothing is kept
 * besides the five constructor values.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAdListener
import com.chartboost.sdk.ads.Ad
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ga
import com.ironsource.M2
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.adapters.inmobi.InMobiInitListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.maticoo.sdk.ad.utils.GpUtil
import com.maticoo.sdk.bean.AdBean
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import io.appmetrica.analytics.impl.F0
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject
import fenbenor.me.MainActivity
import fenbenor.me.presentation.chat.MessagesListCustomView
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment

/**
 * Runnable that runs one of several task bodies, selected by [tag], on the captured arguments.
 */
class DispatchTask(
    val tag: Int,
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : Runnable {
    /**
     * Each secondary constructor only reorders its parameters into the primary one. Here the
     * fourth parameter, a String or null, becomes secondArg and the third becomes thirdArg, so a
     * caller must match the slot order the chosen branch reads.
     */
    constructor(target: Any?, firstArg: Any?, thirdArg: Any?, secondArg: String?, tag: Int) : this(tag, target, firstArg, secondArg, thirdArg)
    /**
     * Here the String parameter comes second and is stored as secondArg, while the third and
     * fourth parameters become firstArg and thirdArg.
     */
    constructor(target: Any?, secondArg: String?, firstArg: Any?, thirdArg: Any?, tag: Int) : this(tag, target, firstArg, secondArg, thirdArg)
    /**
     * Both String parameters come second and third, becoming secondArg and thirdArg, and the
     * fourth becomes firstArg. The three overloads stay distinct because their String parameters
     * sit in different positions.
     */
    constructor(target: Any?, secondArg: String?, thirdArg: String?, firstArg: Any?, tag: Int) : this(tag, target, firstArg, secondArg, thirdArg)

    /**
     * Every branch casts the slots to the types it needs. A slot of another type throws
     * ClassCastException, and a cast to a non-null type such as AllBooksFragment also throws when
     * the slot is null.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (tag) {
            0 -> {
                val fragment = target as AllBooksFragment
                val viewPager = firstArg as ViewPager2
                val fallbackId = secondArg as String?
                val sectionId = thirdArg as String?
                if (fragment.viewPager === viewPager && fragment.view != null) {
                    // Reached only when the fragment still holds this same pager and still has a
                    // view, so a task posted before the pager was replaced does nothing.
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // Finds the first position whose section id equals sectionId. With ids [a,
                        // b, c] and sectionId b the index is 1, and a null sectionId matches a
                        // section whose id is null. The range is fixed by the size read once at
                        // the start.
                        val index = (0 until adapter.sections.size).firstOrNull { adapter.sections.getOrNull(it)?.id == sectionId }
                        if (index != null) {
                            // Jumps without animation, and the return skips the fallback below.
                            viewPager.setCurrentItem(index, false)
                            return
                        }
                        // Only reached when no section matched; the value of fallbackId is never
                        // read, only whether it is null decides if the selection is cleared.
                        if (fallbackId != null) {
                            fragment.catalogViewModel?.clearSelection()
                        }
                    }
                }
            }
            1 -> {
                FileTransfer.Session.onFileReady(
                    target as File?,
                    firstArg as FileTransfer.Session?,
                    secondArg as TransferListener?,
                    thirdArg as FileTransfer?,
                )
            }
            2 -> {
                FileTransfer.Session.onComplete(
                    target as TransferListener?,
                    firstArg as FileTransfer?,
                    secondArg as FileTransfer.Session?,
                    thirdArg as TransferResult?,
                )
            }
            3 -> {
                val pending = target as Ref.BooleanRef
                val fragment = firstArg as OnboardingChatFragment
                val messagesView = secondArg as MessagesListCustomView
                val state = thirdArg as OnboardingState
                // The pending flag is cleared before any check, so it ends false whether or not
                // the story starts.
                pending.element = false
                // Proceeds only if the binding still shows this same messages view, the view is
                // shown and focused, the fragment owns onboarding, and no message is delayed.
                if (fragment.binding?.view === messagesView && messagesView.isShown && messagesView.hasWindowFocus() &&
                    fragment.isOnboardingOwner() && !fragment.messageDelayed
                ) {
                    // The view lifecycle must be at least RESUMED; the fragment's own lifecycle is
                    // checked again just before launching.
                    if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        val mainActivity = fragment.mainActivity
                        if (mainActivity != null) {
                            val storyTextId = fragment.storyTextId
                            val onboardingController = mainActivity.onboardingController
                            val activity = onboardingController.activity
                            if (onboardingController.hasSession()) {
                                val job = onboardingController.storyJob
                                // A new story job starts only if no earlier one is active, the
                                // tracker accepts this state and story text, and the activity
                                // reports this fragment as its current one.
                                if ((job == null || !job.isActive) &&
                                    onboardingController.viewModel.tracker.isEligible(state, storyTextId) &&
                                    activity.fragmentHandler.findCurrentFragment(true) === fragment &&
                                    fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                                ) {
                                    // The job runs in the activity's lifecycle coroutine scope, so
                                    // it is cancelled when that lifecycle is destroyed. It is
                                    // stored so the active-job check above blocks a second launch.
                                    onboardingController.storyJob = activity.lifecycle.coroutineScope.launch(
                                        block = SuspendBlock(onboardingController, state, storyTextId, fragment, null, 13),
                                    )
                                    // The highlight is removed only on this path, after the job is
                                    // launched.
                                    fragment.removeHighlight()
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val audioTrack = target as AudioTrack
                val listener = firstArg as h6g?
                val handler = secondArg as Handler
                val extra = thirdArg as d5?
                try {
                    // Flush comes before release, because a released track can no longer be used.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The finally block runs even if flush or release throws. The listener is
                    // notified only if one was given and the handler's looper thread is still
                    // alive.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(b83(7, listener, extra))
                    }
                    // The shared counter is decremented under the lock on j0, and the caller that
                    // brings it to zero shuts down k0 and sets the field to null. For example,
                    // with a count of 2 the first task leaves 1, and the second reaches 0 and
                    // shuts it down.
                    synchronized(fl3.j0) {
                        if (--fl3.l0 == 0) {
                            fl3.k0.shutdown()
                            fl3.k0 = null
                        }
                    }
                }
            }
            5 -> {
                val runtime = target as ro3
                val request = firstArg as ml0
                val backendName = request.a
                val callback = secondArg as hff
                val event = thirdArg as gk0
                val logger = ro3.f
                try {
                    // Looks up the backend by the request's name; a null result means no backend
                    // is registered under that name.
                    val backend = runtime.c.a(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // An unknown backend is reported to the callback as an
                        // IllegalArgumentException instead of being thrown.
                        callback.a(IllegalArgumentException(message))
                    } else {
                        // The event passes through the backend first, then a work item built from
                        // the runtime, the request and that result is handed to runtime.e.
                        val decorated = (backend as x02).a(event)
                        runtime.e.r(vs2(runtime, request, decorated, 2))
                        // A null argument reports success to the callback.
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the backend or the scheduling is logged and
                    // passed to the callback rather than rethrown.
                    logger.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
            6 -> {
                // The String slots are passed as secondArg, thirdArg, then firstArg, so the order
                // they were stored in decides each argument.
                F0.a(target as F0?, secondArg as String?, thirdArg as String?, firstArg as String?)
            }
            7 -> {
                // The host's delegate must be a MainActivity or the cast throws. The work is
                // wrapped in a DeferredAction with tag 6 holding the same host, state, fragment
                // and callback, then handed to navigateTo.
                val host = target as CompositeHandler
                val state = firstArg as OnboardingState?
                val fragment = secondArg as Fragment?
                val onDone = thirdArg as (() -> Unit)?
                (host.delegate as MainActivity).navigateTo(
                    DeferredAction(
                        6,
                        host,
                        state,
                        fragment,
                        onDone,
                    ),
                )
            }
            8 -> {
                Ga.b(target as Ga?, firstArg as M2?, secondArg as com.ironsource.k3?, thirdArg as Long?)
            }
            9 -> {
                // firstArg and secondArg trade places here: the String slot is passed second and
                // the listener third.
                GpUtil.c(target as Context?, secondArg as String?, firstArg as SdkListener?, thirdArg as AdBean?)
            }
            10 -> {
                ImageViewUtils.c(target as com.applovin.impl.sdk.j?, secondArg as String?, firstArg as ImageView?, thirdArg as Uri?)
            }
            11 -> {
                InMobiAdapter.e(target as Context?, secondArg as String?, firstArg as InMobiAdapter?, thirdArg as InMobiInitListener?)
            }
            12 -> {
                InMobiSdk.a(target as Context?, firstArg as SdkInitializationListener?, secondArg as String?, thirdArg as JSONObject?)
            }
            13 -> {
                // thirdArg is passed before secondArg, so the String slot goes last.
                IronSourceNativeAdAdapter.a(
                    target as IronSourceNativeAdAdapter?,
                    firstArg as JSONObject?,
                    thirdArg as NativeAdSmashListener?,
                    secondArg as String?,
                )
            }
            14 -> {
                L0.a(target as L0?, secondArg as String?, thirdArg as String?, firstArg as PluginErrorDetails?)
            }
            15 -> {
                LevelPlayNativeAd.b(
                    target as LevelPlayNativeAd?,
                    firstArg as AdapterNativeAdData?,
                    secondArg as AdapterNativeAdViewBinder?,
                    thirdArg as AdInfo?,
                )
            }
            16 -> {
                MaxFullscreenAdImpl.j(
                    target as MaxFullscreenAdImpl?,
                    firstArg as Activity?,
                    secondArg as Context?,
                    thirdArg as com.applovin.impl.mediation.d.b?,
                )
            }
            17 -> {
                MaxFullscreenAdImpl.c(target as MaxFullscreenAdImpl?, secondArg as String?, thirdArg as String?, firstArg as Activity?)
            }
            18 -> {
                MediationServiceImpl.b(
                    target as MediationServiceImpl?,
                    firstArg as com.applovin.impl.w2?,
                    secondArg as Long?,
                    thirdArg as MaxAdListener?,
                )
            }
            19 -> {
                PersonalizeApiClient.a(
                    target as PersonalizeApiClient?,
                    firstArg as PersonalizeApiClient.OnCompleteListener?,
                    thirdArg as PersonalizeRequest?,
                    secondArg as String?,
                )
            }
            20 -> {
                PersonalizeApiClient.c(
                    target as PersonalizeApiClient?,
                    firstArg as PersonalizeApiClient.OnCompleteListener?,
                    secondArg as PersonalizeRequest?,
                    thirdArg as PersonalizeResponse?,
                )
            }
            21 -> {
                // The unchecked cast to List<ycd> does not check the elements; a wrong element
                // type fails only when d is called on it.
                val targets = target as List<ycd>
                val idHolder = firstArg as rdg
                val config = secondArg as ct2?
                val database = thirdArg as WorkDatabase?
                for (element in targets) {
                    // jdd.b runs only after every target has had d called with idHolder.a.
                    element.d(idHolder.a)
                }
                jdd.b(config, database, targets)
            }
            22 -> {
                Se.b(target as com.inmobi.media.h?, firstArg as AdConfig?, secondArg as Te?, thirdArg as com.inmobi.media.z5?)
            }
            23 -> {
                val holder = target as qn2
                val key = secondArg as String?
                val values = firstArg as Map<*, *>
                val items = thirdArg as List<*>
                val store = holder.b as qf9
                // The reference's value is sent to store.j only when it is non-null.
                val reference = holder.h as AtomicMarkableReference<*>
                if ((reference.reference as String?) != null) {
                    store.j(key, reference.reference as String?)
                }
                // Empty maps and lists are skipped, so store.h and store.i are called only with
                // content, and every write uses the same key.
                if (!values.isEmpty()) {
                    store.h(key, values, false)
                }
                if (!items.isEmpty()) {
                    store.i(key, items)
                }
            }
            24 -> {
                ConfigStore.save(target as ConfigStore?, firstArg as Context?, secondArg as String?, thirdArg as LazyDelegate?)
            }
            25 -> {
                com.chartboost.sdk.impl.a.a(
                    target as Ad?,
                    firstArg as com.chartboost.sdk.impl.a?,
                    secondArg as String?,
                    thirdArg as Ref.ObjectRef<*>?,
                )
            }
            26 -> {
                com.applovin.impl.b1.c(
                    target as com.applovin.impl.b1?,
                    firstArg as com.applovin.impl.adview.a?,
                    thirdArg as Activity?,
                    secondArg as String?,
                )
            }
            27 -> {
                com.applovin.impl.sdk.c.b(
                    target as com.applovin.impl.sdk.c?,
                    firstArg as File?,
                    secondArg as com.applovin.impl.sdk.c.c?,
                    thirdArg as com.applovin.impl.sdk.c.a?,
                )
            }
            28 -> {
                (target as yads.dn1).a(firstArg as yads.en1?, secondArg as yads.an1?, thirdArg as yads.jm1?)
            }
            else -> {
                // Every tag not matched above, including negative values and values over 28, runs
                // this branch.
                com.applovin.impl.f.a(
                    target as com.applovin.impl.f?,
                    firstArg as com.applovin.impl.f.b?,
                    secondArg as String?,
                    thirdArg as String?,
                )
            }
        }
    }
}
