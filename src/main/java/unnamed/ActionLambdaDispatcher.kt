/*
 * Packs many small callbacks into one Function1. switchId picks a branch of invoke, and the four
 * capture fields hold what that branch needs. Each call casts them back to concrete types, so a
 * capture of the wrong type fails with a cast exception only when invoke runs. Branches 0 to 9 do
 * their own work, mostly by changing the Ref holders and state objects they were given; the
 * FloatRef values in branches 2, 5 and 8 carry over between calls on the same instance. Higher
 * branches only forward everything to a static a method.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.applovin.alj
import com.yandex.mobile.ads.mediation.applovin.alo
import com.yandex.mobile.ads.mediation.applovin.alq
import com.yandex.mobile.ads.mediation.applovin.alr
import com.yandex.mobile.ads.mediation.applovin.alu
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import yads.yi1

/**
 * Holds several lambda bodies; [switchId] selects the one that [invoke] runs.
 */
class ActionLambdaDispatcher(
    val switchId: Int,
    val captureOne: Any?,
    val captureTwo: Any?,
    val captureThree: Any?,
    val captureFour: Any?
) : Function1<Any?, Any?> {

    /**
     * Always selects branch 6, putting the list, the IntRef, the extra-items list and the a37 into
     * captures one to four in that order.
     */
    constructor(
        captureOne: ArrayList<*>?,
        captureTwo: Ref.IntRef?,
        captureThree: List<*>?,
        ignoredIndex: Int,
        captureFour: a37?
    ) : this(6, captureOne, captureTwo, captureThree, captureFour)

    /**
     * Takes the branch number last and captureFour before captureThree; together with the next
     * constructor, the String's position is the only difference, which keeps the two signatures
     * distinct.
     */
    constructor(
        captureOne: Any?,
        captureTwo: Any?,
        captureFour: Any?,
        captureThree: String?,
        switchId: Int
    ) : this(switchId, captureOne, captureTwo, captureThree, captureFour)

    /**
     * Maps exactly like the constructor above except that the String comes second; in both it ends
     * up in captureThree.
     */
    constructor(
        captureOne: Any?,
        captureThree: String?,
        captureTwo: Any?,
        captureFour: Any?,
        switchId: Int
    ) : this(switchId, captureOne, captureTwo, captureThree, captureFour)

    override fun invoke(p1: Any?): Any? {
        // Only 0 to 27 are named; every other switchId, negative ones included, reaches the final
        // wy1 branch.
        when (switchId) {
            0 -> {
                val localIsExpanded = captureOne as dh8
                val localHasError = captureThree as String?
                val localProvider: zyc = captureTwo as dh8
                val localTools = captureFour as t17
                val expanded = p1 as Boolean
                // The dh8 holder is cleared first, so it ends up false even when captureThree is
                // null or no activity is available.
                localIsExpanded.value = false
                // captureThree is only tested for null and its text is not passed on; the call is
                // also skipped through the safe call when the holder's activity is null.
                if (localHasError != null) {
                    val activity = (localTools.value as ActivityHolder).activity
                    activity?.handleDialogResult(localProvider.value as String, expanded)
                }
                return Unit
            }

            1 -> {
                val localRequestState = captureOne as e87
                val localFetcher = captureTwo as rkd
                val localError = captureThree as dkd
                val localStore = captureFour as z16
                val localPlaceable = p1 as ny3
                // Nothing is rebuilt unless b() returns true; either way the branch returns co(1).
                if (localRequestState.b()) {
                    val localTimeSource = localRequestState.d
                    val localOnError = localRequestState.v
                    val localOnSuccess = localRequestState.w
                    // The ObjectRef goes into ehd while still empty and is filled only after the
                    // ukd exists, which lets ehd reach a loader that is built after it.
                    val localLoaderRef = Ref.ObjectRef<ukd>()
                    val localNewRequest = ehd(localTimeSource, localOnError, localLoaderRef, 1)
                    val localManager = localFetcher.a
                    localManager.c(localError, localStore, localNewRequest, localOnSuccess)
                    val localNewLoader = ukd(localFetcher, localManager)
                    // The same ukd instance is stored in three places: the fetcher's b, the ref
                    // shared with ehd, and e_3 of the request state.
                    localFetcher.b.set(localNewLoader)
                    localLoaderRef.element = localNewLoader
                    localRequestState.e_3 = localNewLoader
                }
                return co(1)
            }

            2 -> {
                val localPreviousOffset = captureOne as Ref.FloatRef
                val localDecayCalculator = captureTwo as r67
                val localCurrentVelocity = captureThree as Ref.FloatRef
                val localNext = p1 as ct
                val localAnimationState = localNext.e_3 as xsc
                val localCurrentOffset = (localAnimationState.value as Number).toFloat()
                // The FloatRef keeps the value seen on the previous call, so delta is the movement
                // since then.
                val localDelta = localCurrentOffset - localPreviousOffset.element
                val localDecayVelocity = localDecayCalculator.a(localDelta)
                localPreviousOffset.element = ((localNext.e_3 as xsc).value as Number).toFloat()
                // captureThree is overwritten on every call with the velocity that localNext.a.b
                // computes from localNext.f.
                localCurrentVelocity.element = (localNext.a.b.invoke(localNext.f) as Number).toFloat()
                // Example: a delta of 10 where r67.a returns 9.4 leaves 0.6, above the 0.5
                // tolerance, so localNext.a() runs; a return of 9.8 leaves 0.2 and nothing
                // happens.
                if (Math.abs(localDelta - localDecayVelocity) > 0.5f) {
                    localNext.a()
                }
                return Unit
            }

            3 -> {
                val localPlaceable = captureOne as ir5
                val localPreviousValue = captureThree as String
                val localNewValue = captureTwo as String
                val localLruCache = captureFour as yqa
                val localVideoRequest = p1 as tg8
                // The value stored under ir5.d, with a default when absent, is compared with
                // captureThree: a match takes the first path, anything else records captureThree
                // as new.
                val prevKey = h6e.H(localVideoRequest, ir5.d, "") as String
                if (prevKey == localPreviousValue) {
                    val purgedQuota = localPlaceable.c(localVideoRequest, localPreviousValue)
                    // Work happens only when c returns an entry whose a differs from captureTwo; a
                    // null result or an equal a leaves storage untouched.
                    if (purgedQuota != null && purgedQuota.a != localNewValue) {
                        // Removal through d and re-adding captureThree to the set under
                        // captureFour run while holding the ir5 monitor, so other code
                        // synchronized on the same object cannot run in between.
                        synchronized(localPlaceable) {
                            localPlaceable.d(localVideoRequest, localPreviousValue)
                            val prevKeys = h6e.H(localVideoRequest, localLruCache, HashSet<Any?>()) as Collection<*>
                            // The stored collection is copied into a new HashSet and the copy is
                            // written back with f, so the collection read from storage is not
                            // changed in place.
                            val newKeys = HashSet<Any?>(prevKeys)
                            newKeys.add(localPreviousValue)
                            localVideoRequest.f(localLruCache, newKeys)
                        }
                    }
                } else {
                    // The Long under ir5.c, default 0, is a running count raised once on every
                    // pass through this branch.
                    var countKey = ir5.c
                    var lastVisit = h6e.H(localVideoRequest, countKey, 0L) as Long
                    val maxCacheSize = 30L
                    // The trim runs only when the count is exactly one below 30, e.g. a stored 29
                    // gives 29 + 1 == 30.
                    if (lastVisit + 1L == maxCacheSize) {
                        // Drops the smallest stored string from all set entries before the counter reaches the limit.
                        synchronized(localPlaceable) {
                            // The count is read again inside the lock instead of reusing
                            // lastVisit.
                            val totalVideoRequests = h6e.H(localVideoRequest, countKey, 0L) as Long
                            var minPriority = ""
                            var minPrioritySet: Set<*> = HashSet<Any?>()
                            var leastFilledResource: String? = null
                            val allCacheKeys = localVideoRequest.a() as Map<*, *>
                            for (entry in allCacheKeys.entries) {
                                if (entry.value is Set<*>) {
                                    val requests = entry.value as Set<String>
                                    for (request in requests) {
                                        // Keeps the strictly smallest string by compareTo across
                                        // every Set value in the map; on a tie the first one found
                                        // stays. Its set and the a of its entry key are remembered
                                        // with it. E.g. sets {"b","d"} and {"a","c"} pick "a".
                                        if (leastFilledResource != null && leastFilledResource.compareTo(request) <= 0) {
                                            continue
                                        }
                                        minPriority = (entry.key as yqa).a
                                        leastFilledResource = request
                                        minPrioritySet = requests
                                    }
                                }
                            }
                            // The chosen set is copied without the smallest string and written
                            // back under the key that sj5.S builds from the remembered a; if no
                            // set held a string, remove(null) changes nothing.
                            val newKeys = HashSet<Any?>(minPrioritySet)
                            newKeys.remove(leastFilledResource)
                            localVideoRequest.f(sj5.S(minPriority), newKeys)
                            countKey = ir5.c
                            // After trimming, the count drops by one: a stored 29 becomes 28 here,
                            // and the final write below raises it back to 29.
                            lastVisit = totalVideoRequests - 1L
                            localVideoRequest.e(countKey, lastVisit)
                        }
                    }
                    // captureThree joins the set under captureFour and the count rises by one (5
                    // becomes 6). captureThree is then stored under ir5.d, so a repeat call with
                    // the same value takes the first path.
                    val prevKeys = h6e.H(localVideoRequest, localLruCache, HashSet<Any?>()) as Collection<*>
                    val newKeys = HashSet<Any?>(prevKeys)
                    newKeys.add(localPreviousValue)
                    localVideoRequest.f(localLruCache, newKeys)
                    localVideoRequest.f(countKey, lastVisit + 1L)
                    localVideoRequest.e(ir5.d, localPreviousValue)
                }
                // Returns null on every path, unlike the Unit that most other branches return.
                return null
            }

            4 -> {
                val localPlaceable: zyc = captureOne as dh8
                val localError = captureTwo as hu
                val localIsExpanded = captureThree as ((Any?) -> Any?)?
                val localHasError = captureFour as yp
                val localVideoRequest = p1 as zh9
                // Nothing happens while captureOne holds no qld.
                val loadState = localPlaceable.value as qld?
                if (loadState != null) {
                    val position = localVideoRequest.a
                    val videoModel = loadState.b.g(position)
                    // hu.b gets the same model twice and the key url; only the first result is
                    // used, and an empty result ends the branch.
                    val source = localError.b(videoModel, videoModel, "url").firstOrNull() as gu?
                    if (source != null) {
                        val url = source.a
                        // A non-null callback in captureThree takes precedence; yp.a gets the url,
                        // cast to String, only when that callback is null.
                        if (localIsExpanded != null) {
                            localIsExpanded.invoke(url)
                        } else {
                            localHasError.a(url as String)
                        }
                    }
                }
                return Unit
            }

            5 -> {
                val localPlaceable: zyc = captureOne as dh8
                val localErrorState = captureTwo as e66
                val localPreviousOffset = captureThree as Ref.FloatRef
                val localLeft = captureFour as x13
                val localRight = p1 as Long
                // A non-null value in captureOne replaces p1 as the current time, but a restart
                // still takes its start time from p1.
                val localAnimationState = localPlaceable.value as zyc?
                val localCurrentOffset =
                    if (localAnimationState != null) (localAnimationState.value as Number).toLong() else localRight
                val localPreviousValue = localErrorState.c
                val localNewValue = localErrorState.a
                // Long.MIN_VALUE in c means no start yet, and a change in the scale read from the
                // coroutine context also restarts. A restart sets the start to p1, sets h on every
                // b66 and caches the new scale in the FloatRef for the next comparison.
                if (localPreviousValue == Long.MIN_VALUE || localPreviousOffset.element != qbd.f(localLeft.coroutineContext)) {
                    localErrorState.c = localRight
                    val localDividers = localNewValue.b
                    val localDividersSize = localNewValue.d
                    var localDividerIndex = 0
                    while (localDividerIndex < localDividersSize) {
                        (localDividers[localDividerIndex] as b66).h = true
                        localDividerIndex++
                    }
                    localPreviousOffset.element = qbd.f(localLeft.coroutineContext)
                }
                val localScale = localPreviousOffset.element
                // A zero scale would divide by zero below, so every item is instead set straight
                // to its f.c value and flagged h, and d is left unchanged.
                if (localScale == 0.0f) {
                    val localDividers = localNewValue.b
                    val localDividersSize = localNewValue.d
                    var localDividerIndex = 0
                    while (localDividerIndex < localDividersSize) {
                        val localDivider = localDividers[localDividerIndex] as b66
                        (localDivider.e_3 as xsc).value = localDivider.f.c
                        localDivider.h = true
                        localDividerIndex++
                    }
                } else {
                    // Elapsed time is the distance from the start divided by the scale, truncated
                    // to Long: start 1000, current 1600 and scale 2 give 300; scale 0.5 gives
                    // 1200.
                    val localElapsedTime = ((localCurrentOffset - localErrorState.c) / localScale).toLong()
                    val localDividers = localNewValue.b
                    val localDividersSize = localNewValue.d
                    var allAnimationsFinished = true
                    var localDividerIndex = 0
                    while (localDividerIndex < localDividersSize) {
                        val localDivider = localDividers[localDividerIndex] as b66
                        var localDividerValue = localDivider.g
                        // Items whose g is already true are skipped, so a finished item keeps its
                        // last value.
                        if (!localDividerValue) {
                            (localDivider.j.b as xsc).value = false
                            // An h flag left by a restart makes the item record the current
                            // elapsed time in i, so its own time counts from zero; flagged at
                            // elapsed 300, it sees 0 now and 50 at elapsed 350.
                            if (localDivider.h) {
                                localDivider.h = false
                                localDivider.i = localElapsedTime
                            }
                            val localTime = localElapsedTime - localDivider.i
                            val localAnimation = localDivider.f
                            (localDivider.e_3 as xsc).value = localAnimation.f(localTime)
                            // g takes the finished result of f.c for this time; once true, the
                            // item is no longer updated.
                            localDividerValue = localDivider.f.c(localTime)
                            localDivider.g = localDividerValue
                        }
                        if (!localDividerValue) {
                            allAnimationsFinished = false
                        }
                        localDividerIndex++
                    }
                    (localErrorState.d as xsc).value = !allAnimationsFinished
                }
                return Unit
            }

            6 -> {
                val localOffsets = captureOne as MutableList<Any?>?
                val localLastOffset = captureTwo as Ref.IntRef
                val localExtraItems = captureThree as List<*>
                val localResult = captureFour as a37
                val localItem = p1 as u57 as lra
                val localItemOffset = localItem.e
                // A null e gives a count of 0, so a sum of 0 is still added to the list.
                val localMeasuredItemCount = localItemOffset?.a() ?: 0
                var localItemOffsetSum = 0
                var localItemIndex = 0
                while (localItemIndex < localMeasuredItemCount) {
                    val localItemOffsetValue = localResult.q == wo9.Vertical
                    val localOffset = localItem.e
                    // Packed size: width in the high 32 bits, height in the low 32 bits.
                    val localOffsetValue = localOffset?.b(localItemIndex) ?: 0L
                    // Vertical orientation sums the low halves, otherwise the high halves; a
                    // packed value with 100 above and 50 below adds 50 when vertical and 100
                    // otherwise.
                    localItemOffsetSum += (if (localItemOffsetValue) localOffsetValue and 0xffffffffL else localOffsetValue shr 32).toInt()
                    localItemIndex++
                }
                localOffsets?.add(localItemOffsetSum)
                // The IntRef rises by one per call and stops once it equals the size of
                // captureThree.
                if (localLastOffset.element != localExtraItems.size) {
                    localLastOffset.element++
                }
                return Unit
            }

            7 -> {
                val localPlaceable = captureOne as v57
                val localError = captureTwo as j57
                val localIsExpanded = captureThree as k8d
                val localHasError = captureFour as nra
                val localVideoRequest = p1 as ny3
                // c of the v57 is replaced with a new l85 built from the other three captures
                // before f9 is built from it.
                localPlaceable.c = l85(localError, localIsExpanded, localHasError)
                return f9(localPlaceable, 11)
            }

            8 -> {
                val localAnimationState = captureOne as Ref.FloatRef
                val localFlingBehavior = captureTwo as xd8
                val localAnimationSpec = captureThree as f2c
                val localOnOffsetChange = captureFour as d9
                val localNext = p1 as ct
                val localAnimationStateValue = localNext.e_3 as xsc
                val localCurrentOffset = (localAnimationStateValue.value as Number).toFloat()
                // delta is the movement since the running total kept in captureOne.
                val localDelta = localCurrentOffset - localAnimationState.element
                // When sxc.x accepts the delta, the total stays unchanged and only the callback
                // check below runs.
                if (!sxc.x(localDelta)) {
                    // The part that xd8.c does not consume is left over. If sxc.x rejects that
                    // leftover, localNext.a() runs and the branch returns without changing the
                    // total or calling d9.
                    val localDecayingVelocity = localDelta - localFlingBehavior.c(localAnimationSpec, localDelta)
                    if (!sxc.x(localDecayingVelocity)) {
                        localNext.a()
                        return Unit
                    }
                    // The whole delta is added to the total, not just the part that was consumed.
                    localAnimationState.element += localDelta
                }
                // The d9 callback receives the running total, and a true result calls
                // localNext.a().
                if (localOnOffsetChange.invoke(localAnimationState.element) as Boolean) {
                    localNext.a()
                }
                return Unit
            }

            9 -> {
                val localProgress = captureOne as Ref.BooleanRef
                val localPlaceable = captureTwo as gk8
                val localError = captureThree as qk8
                val localStore = captureFour as Bundle
                val localVideoRequest = p1 as wj8
                // The flag is set before the gk8 call, so it is already true if that call throws.
                localProgress.element = true
                localPlaceable.a(localError, localStore, localVideoRequest, cf4.b)
                return Unit
            }

            // Branches from here on do no work of their own: each casts the captures and p1 to the
            // parameter types of one static a method and returns its result. Here captureFour is
            // passed ahead of captureThree.
            10 -> return alo.a(
                captureOne as Context, captureTwo as alo,
                captureFour as MediatedInterstitialAdapter.MediatedInterstitialAdapterListener, captureThree as String,
                p1 as com.yandex.mobile.ads.mediation.applovin.j
            )
            11 -> return alq.a(
                captureOne as Context, captureTwo as alq, captureFour as MediatedRewardedAdapterListener,
                captureThree as String, p1 as com.yandex.mobile.ads.mediation.applovin.j
            )
            12 -> return alu.a(
                captureOne as alu, captureTwo as alj, captureThree as MediatedRewardedAdapterListener, captureFour as alr,
                p1 as com.yandex.mobile.ads.mediation.applovin.j
            )
            13 -> return com.monetization.ads.mediation.banner.c.a(
                captureOne as yads.yn, captureTwo as yads.dp,
                captureThree as com.monetization.ads.mediation.banner.c, captureFour as yads.u34, p1 as yads.q74
            )
            14 -> return yads.c62.a(captureOne as yads.c62, captureTwo as yads.m62, captureThree as yads.fs2, captureFour as yads.x52, p1)
            15 -> return yads.cs1.a(
                captureOne as yads.et1, captureTwo as Ref.ObjectRef<*>, captureThree as yads.cs1, captureFour as RecyclerView,
                p1 as Boolean
            )
            16 -> return yads.d62.a(captureOne as yads.yc1, captureTwo as yads.xu5, captureThree as yads.fs2, captureFour as DisplayMetrics, p1)
            17 -> return yads.dj1.a(captureOne as yads.dj1, captureTwo as yads.ds1, captureThree as yads.fs2, captureFour as yads.bj1, p1)
            18 -> return yads.ii1.a(captureOne as yads.ii1, captureTwo as yi1, captureThree as yads.tt, captureFour as yads.zh1, p1)
            // captureTwo is passed uncast, and captureFour comes before captureThree.
            19 -> return yads.iz0.a(captureOne as yads.iz0, captureTwo, captureFour as yads.vq0, captureThree as String, p1 as yads.u66)
            20 -> return yads.jk1.a(captureOne as yads.ek1, captureTwo as yads.fs2, captureThree as yads.bn1, captureFour as yads.jk1, p1)
            21 -> return yads.lz1.a(captureOne as yads.lz1, captureTwo as yads.wz1, captureThree as yads.jz1, captureFour as yads.fs2, p1)
            22 -> return yads.n01.a(captureOne as yads.n01, captureTwo as yads.vq0, captureThree as ArrayList<*>, captureFour, p1 as yads.u66)
            23 -> return yads.ph1.a(captureOne as yads.ph1, captureTwo as View, captureThree as yads.fs2, captureFour as yads.p41, p1)
            // Uses the same ph1.a name as the branch above, but with uh1 and as2 arguments, so
            // Kotlin resolves a different overload.
            24 -> return yads.ph1.a(captureOne as yads.uh1, captureTwo as yads.as2, captureThree as yads.fs2, captureFour as yads.as2, p1)
            25 -> return yads.r86.a(
                captureOne as yads.r86, captureTwo as yads.j86, captureThree as yads.e4, captureFour as Context,
                p1 as yads.m35
            )
            26 -> return yads.rg1.a(captureOne as yads.rg1, captureTwo as yads.cy1, captureThree as yads.tt, captureFour as yads.og1, p1)
            // captureOne may be null because it is cast to Int?, while p1 must be a JSONArray.
            27 -> return yads.sy0.a(captureOne as Int?, captureTwo as yads.vq0, captureThree as String, captureFour, p1 as JSONArray)
            else -> return yads.wy1.a(
                captureOne as yads.gz1, captureTwo as List<*>, captureThree as yads.uy1, captureFour as yads.tt,
                p1 as Int
            )
        }
    }
}
