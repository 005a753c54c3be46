/*
 * Holds a kind code and four untyped argument slots, and on run() casts the slots to the types the
 * chosen case needs and passes them to one SDK call. Callers must pair each kind with arguments of
 * matching types, because a mismatch only surfaces as a failed cast inside run(). The first
 * constructor always builds kind 14. The other two store the same slots but take the first two
 * arguments after kind in different positions.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.`v1$a`
import kotlin.jvm.internal.Ref

/** Runs one of several deferred SDK calls, chosen by [kind]. */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(). Kind 14 is handled before the switch, and any value outside 0
     * to 14 falls to the last branch.
     */
    val kind: Int
    /**
     * The slots have no fixed type. Some cases pass them in a different order than they are
     * stored; for example, kind 6 passes third before second.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: `v1$a`?, third: Context?, fourth: com.chartboost.sdk.internal.Model.a?, second: String?) {
        // Stores the Context in third and the string in second, which is where the kind-14 branch
        // reads them.
        kind = 14
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Positionally, the argument after kind lands in second and the next one in first. When that
     * argument is statically a String or null, this overload is the more specific match and is
     * chosen over the next one.
     */
    constructor(kind: Int, second: String?, first: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Stores the arguments in declared order. It is picked when the argument after kind is not
     * statically a String.
     */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Each case returns right after its call. A null or wrongly typed slot throws from its cast,
     * and nothing here catches it.
     */
    override fun run() {
        when {
            // Tested before the switch, so kind 14 never reaches the fallback branch.
            this.kind == 14 -> `v1$a`.a(
                this.first as `v1$a`,
                this.third as Context,
                this.fourth as com.chartboost.sdk.internal.Model.a,
                this.second as String
            )
            else -> {
                when (this.kind) {
                    0 -> {
                        yads.ea.a(first as yads.cv4, second as String, third as Map<*, *>, fourth as yads.h75)
                        return
                    }
                    1 -> {
                        com.applovin.impl.f1.c(first as com.applovin.impl.f1, second as com.applovin.impl.adview.a, third as Activity, fourth as Uri)
                        return
                    }
                    2 -> {
                        com.applovin.impl.f1.d(first as com.applovin.impl.f1, second as AppLovinNativeAdImpl, third as Activity, fourth as Uri)
                        return
                    }
                    3 -> {
                        com.chartboost.sdk.impl.g2.a(first as com.chartboost.sdk.impl.g2, second as String, third as String, fourth as StartCallback)
                        return
                    }
                    4 -> {
                        com.applovin.impl.mediation.h.o(first as com.applovin.impl.mediation.h, second as MaxAdapter.OnCompletionListener, third as MaxAdapterInitializationParameters, fourth as Activity)
                        return
                    }
                    5 -> {
                        com.applovin.impl.mediation.h.i(first as com.applovin.impl.mediation.h, second as MaxAdapterResponseParameters, third as MaxAdFormat, fourth as Activity)
                        return
                    }
                    6 -> {
                        com.applovin.impl.j.a(first as com.applovin.impl.j, third as com.applovin.impl.j.b, second as String, fourth as String)
                        return
                    }
                    7 -> {
                        (first as yads.k14).a(second as yads.l14, third as yads.h14, fourth as yads.r04)
                        return
                    }
                    8 -> {
                        com.my.tracker.obfuscated.l2.a(first as com.my.tracker.obfuscated.l2, second as com.my.tracker.obfuscated.q2, third as Boolean, fourth as com.my.tracker.obfuscated.b3)
                        return
                    }
                    9 -> {
                        // The Context comes from fourth here, whereas the fallback branch reads it
                        // from first.
                        com.my.tracker.obfuscated.m0.g(first as ArrayList<*>, second as String, third as com.my.tracker.obfuscated.m0.b, fourth as Context)
                        return
                    }
                    10 -> {
                        val runner = first as com.applovin.impl.n2
                        val group = second as ViewGroup
                        // The ViewGroup from second is passed last, after the Activity and
                        // observer.
                        com.applovin.impl.n2.c(runner, third as Activity, fourth as AppLovinFullscreenAdViewObserver, group)
                        return
                    }
                    11 -> {
                        yads.qi1.a(first as Ref.ObjectRef<*>, third as yads.qi1, second as String, fourth as yads.ji1)
                        return
                    }
                    12 -> {
                        com.applovin.impl.r1.e(first as com.applovin.impl.r1, second as String, third as String, fourth as Throwable)
                        return
                    }
                    13 -> {
                        com.applovin.impl.t2.C(first as AppLovinAdViewEventListener, second as AppLovinAd, third as AppLovinAdView, fourth as AppLovinAdViewDisplayErrorCode)
                        return
                    }
                    else -> {
                        // Reached for every kind outside 0 to 14, such as 15 or -1, so an unknown
                        // kind runs this call and its casts decide whether run() succeeds.
                        com.my.tracker.obfuscated.w0.b(
                            this.first as Context,
                            this.second as com.my.tracker.obfuscated.y2,
                            this.third as com.my.tracker.obfuscated.e0,
                            this.fourth as com.my.tracker.obfuscated.w1
                        )
                    }
                }
            }
        }
    }
}
