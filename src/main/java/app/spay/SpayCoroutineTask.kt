/*
 * Runs one of thirty small coroutine bodies from a single suspend-lambda class, chosen by an
 * integer type code fixed at construction. A launcher calls create or invoke with a receiver value
 * and a continuation. Both copy the type code and the captured object into a fresh instance and
 * set its payload to either the incoming value or the current payload. invokeSuspend then casts
 * payload and captured to whatever that type code expects and runs the body. The bodies cover auth
 * navigation effects, payment screens, display and window-callback tracking, frame filters, log
 * and file reading, and a logout worker. Several bodies report failures through uc instead of
 * throwing them.
 */
package app.spay

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.display.DisplayManager
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import ru.fp.sdk.corext.af
import ru.fp.sdk.corext.bd
import ru.fp.sdk.corext.bg
import ru.fp.sdk.corext.d7
import ru.fp.sdk.corext.e3
import ru.fp.sdk.corext.en
import ru.fp.sdk.corext.f8
import ru.fp.sdk.corext.hg
import ru.fp.sdk.corext.hl
import ru.fp.sdk.corext.j3
import ru.fp.sdk.corext.ke
import ru.fp.sdk.corext.n4
import ru.fp.sdk.corext.n7
import ru.fp.sdk.corext.ne
import ru.fp.sdk.corext.o
import ru.fp.sdk.corext.og
import ru.fp.sdk.corext.p9
import ru.fp.sdk.corext.pj
import ru.fp.sdk.corext.t6
import ru.fp.sdk.corext.u3
import ru.fp.sdk.corext.uc
import ru.fp.sdk.corext.uf
import ru.fp.sdk.corext.v8
import ru.fp.sdk.corext.w5
import ru.fp.sdk.corext.xn
import ru.fp.sdk.corext.ye
import ru.fp.sdk.corext.yi
import ru.fp.sdk.corext.z7
import ru.fp.sdk.corext.zh
import ru.evtatia.sdk.auth.logout.LogoutWorker
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.yooprofiler.YooProfilerHelper
import spay.sdk.domain.model.response.OrderScreenDataResponse
import support.LogFileReader
import support.Preconditions
import unnamed.ArrayUtilsKt
import ru.evtatia.sdk.auth.router.auth.AuthNavigator
import unnamed.ByteDecoder
import unnamed.Closeables
import unnamed.CollectionUtils
import unnamed.ConfirmationHelpHandler
import unnamed.Continuation2
import unnamed.CoroutineScope
import unnamed.Coroutines
import unnamed.FailureResult
import unnamed.FallbackRouteTask
import unnamed.IterationFailures
import unnamed.LifecycleScopes
import unnamed.ListUtils
import unnamed.MapUtils
import unnamed.MutableFlow
import unnamed.ResultChecks
import unnamed.ResultUtils
import unnamed.StreamClosing
import unnamed.SuspendLambdaBase
import unnamed.TextReading
import unnamed.WebAuthCallback
import unnamed.WhenFailures
import unnamed.WorkSuccess

/**
 * Coroutine body shared by several screens and trackers; [taskType] selects which body runs.
 */
class SpayCoroutineTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Type codes 0 through 28 each have a matching branch in create, invoke and invokeSuspend. Any
     * other value, 29 included, falls to the final else and runs the PasswordEnter navigation
     * body. If the code does not match the objects in payload or captured, the branch fails with a
     * ClassCastException when it casts them.
     */
    @JvmField
    val taskType: Int

    /**
     * Set once by every constructor and copied unchanged into each instance that create or invoke
     * builds. Every run of the same task therefore sees the same captured object, while payload
     * may differ per run.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var payload: Any? = null

    /**
     * Used for types 0, 4, 6 and 7. Payload starts as null and is filled afterwards with the
     * receiver value passed to create or invoke.
     */
    constructor(continuation: Continuation2?, captured: Any?, taskType: Int) : super(2, continuation) {
        this.taskType = taskType
        this.captured = captured
    }

    /**
     * Fixes the type to 12, storing the WebView as payload and the bridge as captured. That is
     * exactly the layout the type 12 body casts in invokeSuspend, so no caller can pair this
     * constructor with another type code.
     */
    constructor(webView: WebView?, continuation: Continuation2?, bridge: ne?) : super(2, continuation) {
        this.taskType = 12
        this.payload = webView
        this.captured = bridge
    }

    /**
     * Same fields as the first constructor with the arguments in a different order. Types 1, 2, 5,
     * 15, 16, 20, 22, 24, 27 and 28 use it, and the caller assigns payload right after
     * construction.
     */
    constructor(captured: Any?, continuation: Continuation2?, taskType: Int) : super(2, continuation) {
        this.taskType = taskType
        this.captured = captured
    }

    /**
     * Used when payload is known before the task runs rather than supplied as the receiver. For
     * these types, create and invoke pass this.payload through unchanged, so the value argument
     * they receive is ignored.
     */
    constructor(payload: Any?, captured: Any?, continuation: Continuation2?, taskType: Int) : super(2, continuation) {
        this.taskType = taskType
        this.payload = payload
        this.captured = captured
    }

    /**
     * Body of type 18: installs a window-callback wrapper on the captured activity for the bd
     * tracker held in payload. The resumed result is checked first, so a failed resume rethrows
     * before any side effect. Every other path returns Unit, and problems while wrapping are
     * logged, not thrown.
     */
    private fun hookWindowCallback(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val tracker = payload as bd
        // tracker.c is invoked as a predicate on the activity, and its result is cast to Boolean.
        // The wrapper is installed only when the predicate returns true and the activity is not
        // finishing. Either false case skips to the log at the end of the method.
        val shouldTrack = tracker.c
        val activity = captured as Activity
        if (shouldTrack.invoke(activity) as Boolean && !activity.isFinishing) {
            val logTag = bd.f
            // Rebuilds the text from the byte table, skipping the listed gaps.
            val logBytes = byteArrayOf(
                68, -54, -128, 101, 25, -69, 2, 108, 77, -102, 97, 34, 111, 75, 121, 55, 120, -21, -21, 101,
                108, -99, 100, 33, 117, 121, 126, 32, 31, -4, 2, 115, 86, 33, 101, -97, -83, -83, 116, 94, -55, 87,
                -49, -124, 105, -89, -87, -78, 68, 110, -38, 63, 100, -44, -70, 111, -122, 70, 78, -115, 119, -123,
                -29, -25, -66, 67, 3, 99, 31, 97, -127, -103, 38, 108, -51, 54, -106, 108, -8, 24, 98, 115, -15, 97,
                81, -64, 99, 19, 96, 118, 107, 26, 15, 127, 32, -89, -58, 107, 102, 96, 124, -16, 111, 82, -119, 14,
                114, 14, -51, 58, 82, 46, 24, -69, 32, 107, -8, -127
            )
            // Step values are boxed Ints in a list and are read back through Number, one per
            // appended byte.
            val logSteps = ListUtils.listOf(
                arrayOf<Int>(2, 3, 2, 3, 4, 2, 4, 3, 2, 3, 2, 2, 4, 2, 2, 4, 4, 3, 3, 3, 2, 2, 2, 3, 3, 3, 3, 3, 2, 4, 3)
            )
            val logChars = ArrayList<Byte>()
            var logPosition = 0
            var logStep = 0
            // The cursor becomes whatever appendByte returns, plus the next step while steps
            // remain. Once the step list is used up, only appendByte's return value moves the
            // cursor. The loop stops when the cursor reaches the fixed bound. The same scheme
            // rebuilds every text in this class.
            while (logPosition < 118) {
                logPosition = ByteDecoder.appendByte(logBytes[logPosition], logChars, logPosition, 1)
                if (logStep < logSteps.size) {
                    logPosition += (logSteps[logStep] as Number).toInt()
                    logStep++
                }
            }
            // Logs at level 12 with no throwable. The activity's localClassName is appended, so
            // each entry names the screen being hooked.
            uc.a(12, logTag, String(logChars.toByteArray(), Charsets.UTF_8) + activity.localClassName, null)
            val errorTag = bd.f
            // Rebuilds the text from the byte table, skipping the listed gaps.
            val errorBytes = byteArrayOf(
                101, 65, -81, -56, 85, 114, -13, -22, 7, 114, -91, -42, 59, 111, 4, 122, 114, 28, -4, 32,
                -126, 119, 119, 102, -127, -76, 104, -59, -102, 85, -90, 101, -41, 122, 110, 91, -45, 48, 21, 32,
                -87, -27, 115, 78, -50, -33, -6, 101, 119, -84, 102, 116, -52, 90, 116, 49, 55, 105, -80, -62, -75,
                110, 83, 44, 40, 103, -48, -78, 88, -93, 32, 98, -51, -46, -6, 119, -16, -104, -49, -121, 105, 17,
                25, 74, 110, 41, -9, 63, 23, 100, -67, 127, 4, 111, -28, -51, 119, -24, 67, 21, -20, 32, 113, -29,
                99, 97, -121, 32, 97, 41, 92, 108, -18, -71, -91, -58, 108, -56, -99, 74, 98, -22, 33, 97, -74, 100,
                99, 115, -24, -47, -46, 107, -47, -109, -3, 32, 8, -38, 102, 48, 31, 57, 118, 111, 113, 77, 106,
                114, 81, 90, 36, -108, 32, -30, -38, -76, -56, 97, -42, 85, -59, 99, 70, 48, -128, 116, -6, -29,
                -45, 105, -48, -25, 58, 118, 46, -68, 105, 108, 30, -6, 116, 84, -45, 46, 30, 121, -83, 77, 58, 32
            )
            val errorSteps = ListUtils.listOf(
                arrayOf<Int>(
                    4, 3, 3, 2, 2, 2, 3, 4, 2, 4, 2, 4, 3, 2, 2, 3, 3, 4, 4, 4, 3, 4, 3, 2, 4, 2, 3, 2, 4, 3, 2, 2,
                    4, 3, 2, 4, 3, 4, 4, 3, 3, 3, 3, 2, 3, 4, 2
                )
            )
            val errorChars = ArrayList<Byte>()
            var errorPosition = 0
            var errorStep = 0
            while (errorPosition < 190) {
                errorPosition = ByteDecoder.appendByte(errorBytes[errorPosition], errorChars, errorPosition, 1)
                if (errorStep < errorSteps.size) {
                    errorPosition += (errorSteps[errorStep] as Number).toInt()
                    errorStep++
                }
            }
            // The error text is prepared before the attempt, so the catch path below needs only
            // the captured failure.
            val errorText = String(errorChars.toByteArray(), Charsets.UTF_8) + activity.localClassName
            // Any failure other than cancellation becomes a FailureResult, so it can be logged
            // below instead of escaping. CancellationException is rethrown, so cancelling the
            // coroutine still stops it and is not logged as an error.
            val outcome: Any? = try {
                val window = activity.window
                val callback = window.callback
                // If the current callback is already an xn, this activity was hooked earlier.
                // Returning here avoids wrapping a wrapper and skips both the map update and the
                // error log.
                if (callback is xn) {
                    return Unit
                }
                // The wrapper is given the original callback, so it sits in front of it rather
                // than replacing its behaviour outright. The three p9 objects bind the tracker
                // with the indices 2, 0 and 1.
                val wrapper = xn(activity, callback, p9(tracker, 2), p9(tracker, 0), p9(tracker, 1))
                // The window routes through the wrapper from this point, even before the tracker
                // records it below.
                window.callback = wrapper
                val wrappedWindows = tracker.e
                // Compare-and-set retry: each pass reads the current map and builds a new map that
                // adds this activity mapped to the wrapper. The new map is stored only if no other
                // writer changed the map in between. Example: another thread adds a second
                // activity between the read and the write, so compareAndSet fails and the next
                // pass builds a map holding both entries.
                while (true) {
                    val value = wrappedWindows.value
                    if (wrappedWindows.compareAndSet(value, MapUtils.plus(value as Map<*, *>, Pair(activity, wrapper)))) {
                        break
                    }
                }
                Unit
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                FailureResult(e)
            }
            // A Unit outcome gives null here, so nothing is logged. Only a caught failure reaches
            // uc.c, together with the prepared error text.
            val error = ResultUtils.exceptionOrNull(outcome)
            if (error != null) {
                uc.c(errorTag, errorText, error, false)
            }
            return Unit
        }
        // Reached when the predicate returned false or the activity is finishing. This path only
        // logs with the activity's class name and returns Unit, leaving the window callback
        // untouched.
        val skipTag = bd.f
        // Rebuilds the text from the byte table, skipping the listed gaps.
        val skipBytes = byteArrayOf(
            83, -120, -33, -64, 107, -115, -79, -35, 105, -115, 63, 112, -22, 27, -50, -126, 112, 61, -87, 101,
            -117, 61, 100, -21, -68, 95, 32, -109, 98, -98, 98, 100, 11, -75, 42, -33, 101, -55, 35, 108, 109, 119,
            59, 3, 97, 92, -100, 49, -9, 121, -9, 106, -62, 101, 20, 56, 61, -110, 100, 27, -28, 32, 49, 18,
            -22, 115, -50, -106, 47, -93, 101, -98, 39, 116, 16, 62, -43, 87, -81, 67, 105, -6, -122, -30, 62, 110,
            -51, 28, 68, -19, 100, -122, -29, 21, -51, 111, -46, -57, -7, -103, 119, 36, -87, 97, 67, 58, 30, 97,
            59, 42, 108, 106, -24, 108, 55, 67, 96, 126, 98, 39, 96, 97, -62, 17, 112, 72, 99, -100, -88, 33, 107,
            75, 7, 71, 58, 92, -3, -59, 104, 32, 0, 53, -49
        )
        val skipSteps = ListUtils.listOf(
            arrayOf<Int>(
                3, 3, 2, 4, 2, 2, 3, 4, 4, 2, 4, 4, 3, 4, 2, 3, 4, 2, 3, 2, 4, 4, 4, 4, 3, 2, 2, 2, 4, 2, 4, 3, 3,
                4, 3
            )
        )
        val skipChars = ArrayList<Byte>()
        var skipPosition = 0
        var skipStep = 0
        while (skipPosition < 143) {
            skipPosition = ByteDecoder.appendByte(skipBytes[skipPosition], skipChars, skipPosition, 1)
            if (skipStep < skipSteps.size) {
                skipPosition += (skipSteps[skipStep] as Number).toInt()
                skipStep++
            }
        }
        uc.a(12, skipTag, String(skipChars.toByteArray(), Charsets.UTF_8) + activity.localClassName, null)
        return Unit
    }

    /**
     * Body of type 20: starts a ReportTask in mode 13 for the captured e3 on the receiver scope,
     * then logs a fixed message through uc.g. launch only starts the report, so the log line that
     * follows does not mean the report has finished.
     */
    private fun reportAsync(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val scope = payload as CoroutineScope?
        val target = captured as e3?
        Coroutines.launch(scope, null, null, ReportTask(target, null, 13), 3)
        // Rebuilds the text from the byte table, skipping the listed gaps.
        val tagBytes = byteArrayOf(
            65, 48, -36, -98, -78, 99, 37, -32, 116, 90, -110, 114, 105, -85, -115, 57, 118, -51, -8, 113, -35,
            105, 69, -7, 28, -44, 116, -81, -8, 113, 121, 82, 67, 80, 36, 30, -10, 114, 114, 74, -5, 18, 111, -126,
            86, 62, 118, 6, 85, 85, -95, 105, 26, -6, 15, 100, 20, 85, 121, 36, 101, -13, -62, 114, 10, -117
        )
        val tagSteps = ListUtils.listOf(arrayOf<Int>(4, 2, 3, 3, 4, 4, 3, 2, 4, 3, 3, 4, 3, 4, 2, 2))
        val tagChars = ArrayList<Byte>()
        var tagPosition = 0
        var tagStep = 0
        while (tagPosition < 66) {
            tagPosition = ByteDecoder.appendByte(tagBytes[tagPosition], tagChars, tagPosition, 1)
            if (tagStep < tagSteps.size) {
                tagPosition += (tagSteps[tagStep] as Number).toInt()
                tagStep++
            }
        }
        // The tag and the message are rebuilt separately and passed to uc.g as two arguments.
        val tag = String(tagChars.toByteArray(), Charsets.UTF_8)
        // Rebuilds the text from the byte table, skipping the listed gaps.
        val textBytes = byteArrayOf(
            65, 108, -50, -61, -31, 99, -108, 41, 116, -63, 83, 105, 26, -56, 97, 118, 9, -126, 105, 41, -123,
            111, -91, 116, 23, 92, 41, 109, 121, -63, -128, -2, -49, 32, -128, 68, -85, 109, 18, 116, 57, 79, 111,
            32, -106, 6, -58, 110, -27, 81, 74, 105, -94, -47, 89, 116, 102, 3, -64, 111, 103, 83, -1, 114, 79, 56,
            105, -35, 32, 110, 7, -23, 43, 126, 103, -56, 54, 8, 32, 13, 108, 32, 77, 115, -85, 58, 91, 116, -100,
            91, -56, 97, 106, -112, -112, -45, 114, 6, -67, 125, 116, 23, 123, 101, 119, -16, -3, 100, 26, 90
        )
        val textSteps = ListUtils.listOf(
            arrayOf<Int>(4, 2, 2, 3, 2, 4, 4, 4, 3, 4, 4, 3, 3, 3, 3, 2, 2, 4, 3, 4, 3, 3, 4, 3, 2, 3, 2)
        )
        val textChars = ArrayList<Byte>()
        var textPosition = 0
        var textStep = 0
        while (textPosition < 110) {
            textPosition = ByteDecoder.appendByte(textBytes[textPosition], textChars, textPosition, 1)
            if (textStep < textSteps.size) {
                textPosition += (textSteps[textStep] as Number).toInt()
                textStep++
            }
        }
        uc.g(tag, String(textChars.toByteArray(), Charsets.UTF_8), false)
        return Unit
    }

    /**
     * Body of type 22: merges the captured updates into the list held by the owner's primary flow.
     * It then reports the largest number of visible items that share one key. An update matches an
     * existing item by key plus a per-type equality rule. A match replaces that item in place,
     * keeping its id. An unmatched update is appended.
     */
    private fun mergeItemsByKey(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val owner = payload as z7
        val state = owner.h
        val updates = captured as Iterable<af>
        val itemsFlow = state.primary as MutableFlow
        var merged: MutableList<Any?>
        // Each pass rebuilds the merge from a fresh snapshot and commits it with compareAndSet. If
        // another writer changes the flow meanwhile, the loop starts over from the new value
        // instead of overwriting that change.
        do {
            val previous = itemsFlow.value
            val current = previous as List<*>
            merged = current.toMutableList()
            for (update in updates) {
                // Candidates come from the snapshot, not from merged. An update therefore matches
                // only items that existed before this pass, never items appended by earlier
                // updates in the same pass. Example: two new t6 updates with equal key and equal b
                // are both appended.
                val sameKey = current.filter { (it as af).key == update.key }
                var match: af? = null
                for (item in sameKey) {
                    val candidate = item as af
                    // Two t6 items match when their b values are equal, and likewise two pj items.
                    // Any two u3 items match. Items of different types never match, and the first
                    // matching candidate wins.
                    val equal = if (candidate is t6 && update is t6) {
                        candidate.b == update.b
                    } else if (candidate is pj && update is pj) {
                        candidate.b == update.b
                    } else {
                        candidate is u3 && update is u3
                    }
                    if (equal) {
                        match = candidate
                        break
                    }
                }
                if (match != null) {
                    // The position is looked up in merged by the b() id, because earlier updates
                    // in this pass may already have replaced entries there. If no entry with that
                    // id is left, the update is skipped.
                    val matchId = match.b()
                    val index = merged.indexOfFirst { (it as af).b() == matchId }
                    if (index < 0) {
                        continue
                    }
                    if (update == null) {
                        merged.removeAt(index)
                        continue
                    }
                    // The replacement takes its content from the update but keeps the matched
                    // item's id: in the second slot for pj and in the fourth slot for t6. Identity
                    // stays stable while the fields change.
                    val replacement: Any = if (update is pj) {
                        pj(update.a, matchId, update.c, update.b)
                    } else {
                        if (update !is t6) {
                            if (update is u3) {
                                throw NullPointerException()
                            }
                            WhenFailures.noBranchMatched()
                            return null
                        }
                        t6(update.a, update.b, update.c, matchId)
                    }
                    merged[index] = replacement
                    continue
                }
                // An update with no matching item is appended at the end of the list, in the order
                // the updates were given.
                merged.add(update)
            }
        } while (!itemsFlow.compareAndSet(previous, merged))
        // Ids listed in the secondary flow count as hidden and are left out of every group's
        // count.
        val hiddenIds = (state.secondary as MutableFlow).value as List<*>
        // Items are grouped by key, and each group's non-hidden items are counted. Example: key A
        // holds ids 1, 2 and 3, key B holds id 4, and id 2 is hidden. The counts are 2 and 1, so
        // the maximum is 2.
        val groupedByKey = merged.groupBy { (it as af).key }
        val groups = groupedByKey.values.iterator()
        // groupBy returns no groups only when merged is empty, which requires both the previous
        // list and the updates to be empty. In that case the no-element helper is called and the
        // method returns null.
        if (!groups.hasNext()) {
            IterationFailures.noSuchElement()
            return null
        }
        var maxSize = groups.next().filter { !hiddenIds.contains((it as af).b()) }.size
        while (groups.hasNext()) {
            val size = groups.next().filter { !hiddenIds.contains((it as af).b()) }.size
            if (maxSize < size) {
                maxSize = size
            }
        }
        // A maximum of zero, for example when every item is hidden, becomes null. Nothing is then
        // logged and owner.d is not called.
        val visibleCount: Int? = if (maxSize > 0) maxSize else null
        if (visibleCount != null) {
            // Rebuilds the text from the byte table, skipping the listed gaps.
            val tagBytes = byteArrayOf(
                68, -112, -90, -26, 97, 113, 27, -35, 116, -45, -57, 97, 39, -54, 52, 22, 67, 11, -14, 117,
                12, 111, 53, -98, 108, 111, -28, 108, 67, -75, 101, -84, 37, 99, 23, 46, 51, 116, -27, -3, 111,
                -50, 121, -79, 114, -95, 114, 67, -48
            )
            val tagSteps = ListUtils.listOf(arrayOf<Int>(3, 3, 2, 4, 4, 2, 2, 2, 2, 3, 2, 3, 4))
            val tagChars = ArrayList<Byte>()
            var tagPosition = 0
            var tagStep = 0
            while (tagPosition < 49) {
                tagPosition = ByteDecoder.appendByte(tagBytes[tagPosition], tagChars, tagPosition, 1)
                if (tagStep < tagSteps.size) {
                    tagPosition += (tagSteps[tagStep] as Number).toInt()
                    tagStep++
                }
            }
            val tag = String(tagChars.toByteArray(), Charsets.UTF_8)
            // Rebuilds the text from the byte table, skipping the listed gaps.
            val prefixBytes = byteArrayOf(
                70, -99, 94, 111, -114, 30, 14, 114, 86, 32, 32, -41, 63, 21, -23, 97, 68, 2, 91, 116, 50,
                -32, 103, 116, 19, 120, -35, 114, 111, -79, 79, 105, -19, 97, 98, -21, 3, 117, 115, 37, 30,
                -102, 116, 107, -111, 101, -7, -91, 58, 29, 115, -28, 9, 0, 32, 33, 73, -103, 83, 31, -37, -110,
                68, 36, 109, -98, 75, 6, -103, 32, 45, -40, -95, 119, -90, -87, 105, 42, 21, -101, 108, 68, -78,
                -61, 5, 108, 105, -9, 32, -95, -46, 115, 8, 82, 40, 101, 123, 89, -120, 11, 110, -85, 111, 100,
                -111, -51, -23, -49, 32, 44, 4, 97, -52, 102, 116, 8, 122, 32, -30, 18, 108, -125, 30, 101, -49,
                34, 97, -87, -120, 115, 46, 1, 57, -57, 116, -102, -40, -43, 7, 32, 55, 0
            )
            val prefixSteps = ListUtils.listOf(
                arrayOf<Int>(
                    2, 3, 2, 4, 3, 3, 3, 3, 2, 2, 4, 2, 4, 3, 3, 3, 3, 2, 3, 2, 3, 4, 2, 2, 3, 4, 2, 4, 2, 2, 2,
                    2, 2, 2, 2, 4, 4, 2
                )
            )
            val prefixChars = ArrayList<Byte>()
            var prefixPosition = 0
            var prefixStep = 0
            while (prefixPosition < 142) {
                prefixPosition = ByteDecoder.appendByte(prefixBytes[prefixPosition], prefixChars, prefixPosition, 1)
                if (prefixStep < prefixSteps.size) {
                    prefixPosition += (prefixSteps[prefixStep] as Number).toInt()
                    prefixStep++
                }
            }
            // The log text is made of three parts: a rebuilt prefix, the visible count, and a
            // rebuilt suffix.
            val text = StringBuilder()
                .append(String(prefixChars.toByteArray(), Charsets.UTF_8))
                .append(visibleCount)
            // Rebuilds the text from the byte table, skipping the listed gaps.
            val suffixBytes = byteArrayOf(
                32, 77, 56, 57, -97, 112, 51, 126, 125, 97, 23, 66, 99, 41, -20, -41, 107, 72, -119, 101,
                64, 19, 116, 44, 107, 107, 115, -49, -27, -68
            )
            val suffixSteps = ListUtils.listOf(arrayOf<Int>(4, 3, 2, 3, 2, 2, 3, 3))
            val suffixChars = ArrayList<Byte>()
            var suffixPosition = 0
            var suffixStep = 0
            while (suffixPosition < 30) {
                suffixPosition = ByteDecoder.appendByte(suffixBytes[suffixPosition], suffixChars, suffixPosition, 1)
                if (suffixStep < suffixSteps.size) {
                    suffixPosition += (suffixSteps[suffixStep] as Number).toInt()
                    suffixStep++
                }
            }
            uc.a(12, tag, text.append(String(suffixChars.toByteArray(), Charsets.UTF_8)).toString(), null)
            // owner.d receives the same count that was just logged.
            owner.d(visibleCount)
            return Unit
        }
        return Unit
    }

    /**
     * Body of type 24: a non-null state in payload makes the handler handle a_4 and return Unit. A
     * null state reaches the no-branch failure helper and returns null.
     */
    private fun onConfirmationHelp(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if ((payload as ru.evtatia.sdk.auth.confirmationHelp.b?) != null) {
            (captured as ConfirmationHelpHandler).handle(ru.evtatia.sdk.auth.confirmationHelp.presentation.b.a_4)
            return Unit
        }
        WhenFailures.noBranchMatched()
        return null
    }

    /**
     * Body of type 25: builds an email-enter command from the route's processType and offers it on
     * the navigator's effects. Nothing else is changed here.
     */
    private fun navigateToEmailEnter(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val navigator = payload as AuthNavigator
        val command = ru.evtatia.sdk.auth.email.enter.h((captured as AuthRoute.EmailEnter).processType)
        navigator.effects.offer(command)
        return Unit
    }

    /**
     * Body of type 26. The navigator is cast before the result check, so a wrong captured type
     * fails even when the result is a failure. The route then decides which single command is
     * offered on the effects. A blank token (empty or whitespace only) leads to e when application
     * info is present and to d otherwise. Any other token leads to c, carrying the token and the
     * bind result.
     */
    private fun handleAuthFinishing(result: Any?): Any? {
        val navigator = captured as AuthNavigator
        ResultChecks.throwOnFailure(result)
        val route = payload as AuthRoute.AuthFinishingSuccess
        if (route.accessToken.isBlank()) {
            val appInf = route.applicationInfo
            val finishingSuccessData: ru.evtatia.sdk.auth.finishing.success.i = if (appInf != null) {
                ru.evtatia.sdk.auth.finishing.success.e(appInf)
            } else {
                ru.evtatia.sdk.auth.finishing.success.d(route.processType, route.processId)
            }
            navigator.effects.offer(finishingSuccessData)
        } else {
            val finishingSuccessData = ru.evtatia.sdk.auth.finishing.success.c(
                route.processType,
                route.accessToken,
                route.bindSocialAccountResult
            )
            navigator.effects.offer(finishingSuccessData)
        }
        return Unit
    }

    /**
     * Body of type 27, run for the LogoutWorker in captured. It reads the base URL, the debug
     * flag, the build flag and the token from the worker's input data. From these it builds API
     * clients, the account interface from their Retrofit instance, the profiler and the facade. It
     * then starts en with the token on the receiver scope and returns WorkSuccess.
     */
    private fun doLogout(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val coroutineScope = payload as CoroutineScope?
        val self = captured as LogoutWorker
        val logoutBaseURL = self.inputData.readString("logoutBaseURL")
        if (logoutBaseURL != null) {
            val isDebugMode = self.inputData.readBoolean("isDebugMode")
            val apiClients = ru.evtatia.sdk.auth.api.a.a(self.applicationContext, logoutBaseURL, isDebugMode, null)
            val isPalmirBuild = self.inputData.readBoolean("isPalmirBuild")
            val accountApi = (apiClients.retrofit as Retrofit)
                .create(ru.evtatia.sdk.auth.api.account.a::class.java) as ru.evtatia.sdk.auth.api.account.a
            val profiler = YooProfilerHelper.createOrGet(self.applicationContext)
            // The customer id is set on the profiler only when isPalmirBuild is true. Otherwise
            // the profiler returned by createOrGet is used as it is.
            if (isPalmirBuild) {
                profiler.setCustomerId("YOUR_PROFILER_CUSTOMER_ID")
            }
            val apiFacade = ru.evtatia.sdk.auth.api.account.g(accountApi, profiler)
            // A missing token becomes an empty string instead of stopping the logout.
            val logoutToken = self.inputData.readString("logoutToken") ?: ""
            // The launched request is not awaited, so WorkSuccess is returned as soon as the
            // request has been started, not when it completes.
            Coroutines.launch(coroutineScope, null, null, en(apiFacade, logoutToken, null, 5), 3)
            return WorkSuccess()
        }
        // Reached only when logoutBaseURL is absent from the input data. The precondition failure
        // replaces the success result.
        Preconditions.fail("Required value was null.")
        return null
    }

    /**
     * Body of type 28: a non-null failure state in payload triggers b() on the captured c. A null
     * state goes to the no-branch helper and returns null.
     */
    private fun handleOAuthFailure(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if ((payload as ru.evtatia.sdk.auth.oauth.failure.b?) != null) {
            (captured as ru.evtatia.sdk.auth.router.auth.c).b()
            return Unit
        }
        WhenFailures.noBranchMatched()
        return null
    }

    /**
     * Builds the instance that will run for one receiver value; the captured object is carried
     * over in every case. Types 3, 8 to 14, 17 to 19, 21, 23, 25, 26 and the default branch pass
     * this.payload forward and ignore value. All other types store value as the new payload.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val taskType = this.taskType
        val captured = this.captured
        return when (taskType) {
            0 -> {
                val task = SpayCoroutineTask(completion, captured as WebAuthFragment?, 0)
                task.payload = value
                task
            }
            1 -> {
                val task = SpayCoroutineTask(captured as BnplScreenModel?, completion, 1)
                task.payload = value
                task
            }
            2 -> {
                val task = SpayCoroutineTask(captured as BnplShareFragment?, completion, 2)
                task.payload = value
                task
            }
            // The Throwable stored in this task's payload is handed on, so every run of type 3
            // reports the same error.
            3 -> SpayCoroutineTask(this.payload as Throwable?, captured as PaymentViewModel?, completion, 3)
            4 -> {
                val task = SpayCoroutineTask(completion, captured as OtpFragment?, 4)
                task.payload = value
                task
            }
            5 -> {
                val task = SpayCoroutineTask(captured as LogFileReader?, completion, 5)
                task.payload = value
                task
            }
            6 -> {
                val task = SpayCoroutineTask(completion, captured as PaymentFailureFragment?, 6)
                task.payload = value
                task
            }
            7 -> {
                val task = SpayCoroutineTask(completion, captured as LinkOpenerFragment?, 7)
                task.payload = value
                task
            }
            8 -> SpayCoroutineTask(this.payload as StateHolder?, captured as n7?, completion, 8)
            9 -> SpayCoroutineTask(this.payload as hl?, captured as List<*>?, completion, 9)
            10 -> SpayCoroutineTask(
                this.payload as DisplayManager?,
                captured as DisplayManager.DisplayListener?,
                completion,
                10
            )
            11 -> SpayCoroutineTask(this.payload as hg?, captured as Int?, completion, 11)
            // Type 12 goes through the WebView constructor, which sets its own type code.
            12 -> SpayCoroutineTask(this.payload as WebView?, completion, captured as ne?)
            13 -> SpayCoroutineTask(this.payload as DisplayManager?, captured as o?, completion, 13)
            14 -> SpayCoroutineTask(this.payload as yi?, captured as v8?, completion, 14)
            15 -> {
                val task = SpayCoroutineTask(captured as bg?, completion, 15)
                task.payload = value
                task
            }
            16 -> {
                val task = SpayCoroutineTask(captured as File?, completion, 16)
                task.payload = value
                task
            }
            17 -> SpayCoroutineTask(this.payload as hl?, captured as Location?, completion, 17)
            18 -> SpayCoroutineTask(this.payload as bd?, captured as Activity?, completion, 18)
            19 -> SpayCoroutineTask(this.payload as ye?, captured as String?, completion, 19)
            20 -> {
                val task = SpayCoroutineTask(captured as e3?, completion, 20)
                task.payload = value
                task
            }
            21 -> SpayCoroutineTask(this.payload as String?, captured as String?, completion, 21)
            22 -> {
                val task = SpayCoroutineTask(captured as List<*>?, completion, 22)
                task.payload = value
                task
            }
            23 -> SpayCoroutineTask(this.payload as AuthNavigator?, captured as AuthRoute.AcceptTerms?, completion, 23)
            24 -> {
                val task = SpayCoroutineTask(captured as ConfirmationHelpHandler?, completion, 24)
                task.payload = value
                task
            }
            25 -> SpayCoroutineTask(this.payload as AuthNavigator?, captured as AuthRoute.EmailEnter?, completion, 25)
            26 -> SpayCoroutineTask(
                this.payload as AuthRoute.AuthFinishingSuccess?,
                captured as AuthNavigator?,
                completion,
                26
            )
            27 -> {
                val task = SpayCoroutineTask(captured as LogoutWorker?, completion, 27)
                task.payload = value
                task
            }
            28 -> {
                val task = SpayCoroutineTask(captured as ru.evtatia.sdk.auth.router.auth.c?, completion, 28)
                task.payload = value
                task
            }
            else -> SpayCoroutineTask(
                this.payload as AuthNavigator?,
                captured as AuthRoute.PasswordEnter?,
                completion,
                29
            )
        }
    }

    /**
     * Combines create and the first resume in one call. It builds the same fresh instance and
     * immediately runs its body with Unit as the result, so the body's throwOnFailure check
     * passes. The casts of value name the receiver each body expects: OrderScreenDataResponse for
     * 1, BnplShareData for 2, CoroutineScope for 5, 16, 20 and 27, z7 for 15 and 22.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val taskType = this.taskType
        val captured = this.captured
        return when (taskType) {
            0 -> {
                val task = SpayCoroutineTask(completion as Continuation2?, captured as WebAuthFragment?, 0)
                task.payload = value
                task.invokeSuspend(Unit)
            }
            1 -> {
                val response = value as OrderScreenDataResponse?
                val task = SpayCoroutineTask(captured as BnplScreenModel?, completion as Continuation2?, 1)
                task.payload = response
                task.invokeSuspend(Unit)
            }
            2 -> {
                val shareData = value as BnplShareData?
                val task = SpayCoroutineTask(captured as BnplShareFragment?, completion as Continuation2?, 2)
                task.payload = shareData
                task.invokeSuspend(Unit)
            }
            3 -> SpayCoroutineTask(
                this.payload as Throwable?,
                captured as PaymentViewModel?,
                completion as Continuation2?,
                3
            ).invokeSuspend(Unit)
            4 -> {
                val task = SpayCoroutineTask(completion as Continuation2?, captured as OtpFragment?, 4)
                task.payload = value
                task.invokeSuspend(Unit)
            }
            5 -> {
                val scope = value as CoroutineScope?
                val task = SpayCoroutineTask(captured as LogFileReader?, completion as Continuation2?, 5)
                task.payload = scope
                task.invokeSuspend(Unit)
            }
            6 -> {
                val task = SpayCoroutineTask(completion as Continuation2?, captured as PaymentFailureFragment?, 6)
                task.payload = value
                task.invokeSuspend(Unit)
            }
            7 -> {
                val task = SpayCoroutineTask(completion as Continuation2?, captured as LinkOpenerFragment?, 7)
                task.payload = value
                task.invokeSuspend(Unit)
            }
            8 -> SpayCoroutineTask(
                this.payload as StateHolder?,
                captured as n7?,
                completion as Continuation2?,
                8
            ).invokeSuspend(Unit)
            9 -> SpayCoroutineTask(
                this.payload as hl?,
                captured as List<*>?,
                completion as Continuation2?,
                9
            ).invokeSuspend(Unit)
            10 -> SpayCoroutineTask(
                this.payload as DisplayManager?,
                captured as DisplayManager.DisplayListener?,
                completion as Continuation2?,
                10
            ).invokeSuspend(Unit)
            11 -> SpayCoroutineTask(
                this.payload as hg?,
                captured as Int?,
                completion as Continuation2?,
                11
            ).invokeSuspend(Unit)
            12 -> SpayCoroutineTask(
                this.payload as WebView?,
                completion as Continuation2?,
                captured as ne?
            ).invokeSuspend(Unit)
            13 -> SpayCoroutineTask(
                this.payload as DisplayManager?,
                captured as o?,
                completion as Continuation2?,
                13
            ).invokeSuspend(Unit)
            14 -> SpayCoroutineTask(
                this.payload as yi?,
                captured as v8?,
                completion as Continuation2?,
                14
            ).invokeSuspend(Unit)
            15 -> {
                val owner = value as z7?
                val task = SpayCoroutineTask(captured as bg?, completion as Continuation2?, 15)
                task.payload = owner
                task.invokeSuspend(Unit)
            }
            16 -> {
                val scope = value as CoroutineScope?
                val task = SpayCoroutineTask(captured as File?, completion as Continuation2?, 16)
                task.payload = scope
                task.invokeSuspend(Unit)
            }
            17 -> SpayCoroutineTask(
                this.payload as hl?,
                captured as Location?,
                completion as Continuation2?,
                17
            ).invokeSuspend(Unit)
            18 -> SpayCoroutineTask(
                this.payload as bd?,
                captured as Activity?,
                completion as Continuation2?,
                18
            ).invokeSuspend(Unit)
            19 -> SpayCoroutineTask(
                this.payload as ye?,
                captured as String?,
                completion as Continuation2?,
                19
            ).invokeSuspend(Unit)
            20 -> {
                val scope = value as CoroutineScope?
                val task = SpayCoroutineTask(captured as e3?, completion as Continuation2?, 20)
                task.payload = scope
                task.invokeSuspend(Unit)
            }
            21 -> SpayCoroutineTask(
                this.payload as String?,
                captured as String?,
                completion as Continuation2?,
                21
            ).invokeSuspend(Unit)
            22 -> {
                val owner = value as z7?
                val task = SpayCoroutineTask(captured as List<*>?, completion as Continuation2?, 22)
                task.payload = owner
                task.invokeSuspend(Unit)
            }
            23 -> SpayCoroutineTask(
                this.payload as AuthNavigator?,
                captured as AuthRoute.AcceptTerms?,
                completion as Continuation2?,
                23
            ).invokeSuspend(Unit)
            24 -> {
                val state = value as ru.evtatia.sdk.auth.confirmationHelp.b?
                val task = SpayCoroutineTask(captured as ConfirmationHelpHandler?, completion as Continuation2?, 24)
                task.payload = state
                task.invokeSuspend(Unit)
            }
            25 -> SpayCoroutineTask(
                this.payload as AuthNavigator?,
                captured as AuthRoute.EmailEnter?,
                completion as Continuation2?,
                25
            ).invokeSuspend(Unit)
            26 -> SpayCoroutineTask(
                this.payload as AuthRoute.AuthFinishingSuccess?,
                captured as AuthNavigator?,
                completion as Continuation2?,
                26
            ).invokeSuspend(Unit)
            27 -> {
                val scope = value as CoroutineScope?
                val task = SpayCoroutineTask(captured as LogoutWorker?, completion as Continuation2?, 27)
                task.payload = scope
                task.invokeSuspend(Unit)
            }
            28 -> {
                val state = value as ru.evtatia.sdk.auth.oauth.failure.b?
                val task = SpayCoroutineTask(
                    captured as ru.evtatia.sdk.auth.router.auth.c?,
                    completion as Continuation2?,
                    28
                )
                task.payload = state
                task.invokeSuspend(Unit)
            }
            else -> SpayCoroutineTask(
                this.payload as AuthNavigator?,
                captured as AuthRoute.PasswordEnter?,
                completion as Continuation2?,
                29
            ).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on the type code. Most branches check the resumed result first; branches 12 and
     * 26 cast captured before that check. Side-effect bodies return Unit. Types 1, 5, 8, 16, 19
     * and 21 return a computed value, which may be null for 1, 5, 16 and 19.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        return when (taskType) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val route = payload as Uri?
                val self = captured as WebAuthFragment
                // A null Uri means there is no address to load. The web view is hidden, the
                // fallback view is shown, and FallbackRouteTask is launched on the fragment's
                // lifecycle scope.
                if (route == null) {
                    // A missing binding throws the not-initialized error before any view is
                    // changed, in both branches.
                    val payloadViewgas = self.binding ?: throw BindingErrors.notInitialized
                    val w = payloadViewgas as WebAuthBinding
                    w.webView.visibility = View.GONE
                    w.fallbackView.visibility = View.VISIBLE
                    Coroutines.launch(
                        LifecycleScopes.scopeOf(self.lifecycle),
                        null,
                        null,
                        FallbackRouteTask(null, self),
                        3
                    )
                } else {
                    val pay = route.toString()
                    // The address is stored on the fragment before loading, so the fragment knows
                    // which page the client is handling.
                    self.currentUrl = pay
                    val payloadView = self.binding ?: throw BindingErrors.notInitialized
                    val w = payloadView as WebAuthBinding
                    val webView = w.webView
                    w.fallbackView.visibility = View.GONE
                    // A new client wrapping a fresh callback is installed before loadUrl, so it
                    // already handles this load. The fallback view is hidden here, but the web
                    // view's own visibility is left as it is.
                    val callback = WebAuthCallback(self, 27)
                    webView.webViewClient = AuthWebViewClient(self, callback, 0)
                    webView.loadUrl(pay)
                }
                Unit
            }

            1 -> {
                ResultChecks.throwOnFailure(result)
                val byres = payload as OrderScreenDataResponse?
                val paymentPlanBnplResponseBody = byres?.paymentPlanBnplResponseBody
                // Any null along response, body, graph, payments or first payment gives a null
                // amount. That null is still passed to update. The body itself, possibly null, is
                // the branch's result.
                val bnplPrice = paymentPlanBnplResponseBody?.graphBnpl?.payments?.firstOrNull()?.amount
                (captured as BnplScreenModelImpl).firstPaymentAmount.update(bnplPrice)
                paymentPlanBnplResponseBody
            }

            2 -> {
                ResultChecks.throwOnFailure(result)
                val shareData = payload as BnplShareData?
                val fragment: Fragment = captured as BnplShareFragment
                try {
                    // Shares the built message as plain text through a system chooser, whose title
                    // comes from resources.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val context = fragment.requireContext()
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ShareTexts.buildMessage(shareData, context))
                    fragment.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            fragment.getString(R.string.spay_bnpl_share_link_choose_application)
                        )
                    )
                } catch (e: Exception) {
                    ErrorLog.log(null, e, 3, "SHARE LINK EXCEPTION", 1)
                }
                Unit
            }

            3 -> {
                ResultChecks.throwOnFailure(result)
                // The full stack trace is written into a StringWriter, so it can travel as a
                // string parameter next to the exception's toString.
                val sw = StringWriter()
                val error = payload as Throwable
                error.printStackTrace(PrintWriter(sw))
                val self1 = captured as PaymentViewModel
                val analytics = self1.analytics
                val params = MapUtils.mapOf(
                    arrayOf(
                        Pair("Exception", error.toString()),
                        Pair("StackTrace", sw.toString())
                    )
                )
                // The same failure is reported twice: as an analytics event carrying the exception
                // and trace, and through the error reporter with its message. A null message is
                // replaced by fixed text.
                analytics.track(AnalyticsEvent(EventCategory.EX_PAY, 0, 19, params, null, null, null, 114))
                val errorReporter = self1.errorReporter
                val message = error.message
                (errorReporter as ErrorReporterImpl).report(
                    ErrorEvent(UncaughtError("UNCAUGHT_EXCEPTION : ${message ?: "No exception message"}"))
                )
                Unit
            }

            4 -> {
                ResultChecks.throwOnFailure(result)
                // Only an exact true triggers the keyboard; null or false leaves the view alone.
                if ((payload as Boolean?) == true) {
                    val otpView = (captured as OtpFragment).otpView
                    // When otpView.b is null, nothing is focused and no keyboard task is posted.
                    val viewToShowKeyboard: View? = otpView.b
                    if (viewToShowKeyboard != null) {
                        viewToShowKeyboard.requestFocus()
                        // The keyboard task is posted to the main looper 100 ms later rather than
                        // run inline, after the focus request has already been made.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ShowKeyboardTask(1, otpView, viewToShowKeyboard),
                            100L
                        )
                    }
                }
                Unit
            }

            5 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 5: reads the SDK log file, shortens long rule lines, and returns
                // the text. Any failure is logged and gives null.
                val logSource = captured as LogFileReader
                var content: Any? = null
                try {
                    val context = logSource.context
                    val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
                    // Uses the first external files directory and creates its SDK_logs subfolder
                    // when missing. The result of mkdir is not checked, so a failure shows up
                    // later when the stream is opened.
                    val filesDir = ArrayUtilsKt.first(externalFilesDirs) as File
                    val mediaDir = File(filesDir, "SDK_logs")
                    if (!mediaDir.exists()) {
                        mediaDir.mkdir()
                    }
                    val file = File(mediaDir, "")
                    val inputStream = logSource.context.contentResolver.openInputStream(Uri.fromFile(file))
                    // openInputStream may return null. The text then stays null and the branch
                    // returns null without logging anything.
                    val bufferedReader = if (inputStream != null) {
                        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                    } else {
                        null
                    }
                    try {
                        var text: String? = if (bufferedReader != null) TextReading.readText(bufferedReader) else null
                        content = text
                        // Long runs of the solid box-drawing character are shortened first. The
                        // dashed check below then reads the already shortened text, so both kinds
                        // of rule are shortened in the same result.
                        if (text != null && text.contains(
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                false
                            )
                        ) {
                            text = text.replace(
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                            )
                            content = text
                        }
                        if (text != null && text.contains(
                                "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                false
                            )
                        ) {
                            content = text.replace(
                                "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504"
                            )
                        }
                    } catch (e: Throwable) {
                        // On failure the reader is closed with the exception attached, then the
                        // exception is rethrown. The outer catch turns it into a FailureResult.
                        Closeables.closeFinally(bufferedReader, e)
                        throw e
                    }
                    Closeables.closeFinally(bufferedReader, null)
                    inputStream?.close()
                } catch (e: Throwable) {
                    content = FailureResult(e)
                }
                // A failure is logged under a fixed label and the branch returns null. Otherwise
                // content is the read text, possibly shortened.
                val failure = ResultUtils.exceptionOrNull(content)
                if (failure != null) {
                    ErrorLog.log(null, failure, 3, "PARSING LOG FILE ERROR", 1)
                }
                if (content is FailureResult) null else content
            }

            6 -> {
                ResultChecks.throwOnFailure(result)
                // payload must be a non-null Boolean here; true plays the sound and false does
                // nothing.
                if (payload as Boolean) {
                    val context = (captured as PaymentFailureFragment).requireContext()
                    val player = MediaPlayer.create(context, R.raw.spay_failure_payment_sound)
                    // The player releases itself when playback completes, so no reference is kept
                    // after start.
                    player.setOnCompletionListener { it.release() }
                    player.start()
                }
                Unit
            }

            7 -> {
                ResultChecks.throwOnFailure(result)
                // Opens the Uri in payload with a view intent through the fragment's activity.
                // requireActivity throws IllegalStateException if the fragment is detached.
                val intent = Intent(Intent.ACTION_VIEW, payload as Uri?)
                (captured as LinkOpenerFragment).requireActivity().startActivity(intent)
                Unit
            }

            8 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 8: removes from every session the filter whose b equals the
                // captured target, then maps the removed filters to w5 records.
                val registry = (payload as StateHolder).secondary as SessionRegistry
                val target = captured as n7?
                val listFilters = ArrayList<j3>()
                // Exactly one filter is taken out of each session, so the result holds one entry
                // per session, in the map's iteration order.
                for (session in (registry.sessions as ConcurrentHashMap<*, *>).values) {
                    val filtersList = (session as n4).d
                    val index = filtersList.indexOfFirst { (it as j3).b == target }
                    val filterToRemove = filtersList[index] as j3
                    filtersList.removeAt(index)
                    listFilters.add(filterToRemove)
                }
                val mapped = ArrayList<w5>(CollectionUtils.sizeOrDefault(listFilters, 10))
                for (filter in listFilters) {
                    // The filter's enum ordinal chooses the kind: 0 gives 9, 1 gives 10, 2 gives
                    // 4. Any other ordinal calls the no-branch helper and returns null for the
                    // whole list.
                    val kind = when (filter.a.ordinal) {
                        0 -> 9
                        1 -> 10
                        2 -> 4
                        else -> {
                            WhenFailures.noBranchMatched()
                            return null
                        }
                    }
                    // The int, float and item values are read from the filter's current values at
                    // removal time. Items whose a() is null are dropped.
                    val intValue = (filter.d.value as Number).toInt()
                    val floatValue = (filter.g.value as Number).toFloat()
                    val items = (filter.h.value as Array<*>).mapNotNull { (it as f8).a() }
                    mapped.add(w5(kind, intValue, floatValue, items))
                }
                mapped
            }

            9 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 9: hands the captured list to hl.e together with the hl in payload.
                hl.e(payload as hl?, captured as List<*>?)
                Unit
            }

            10 -> {
                ResultChecks.throwOnFailure(result)
                (payload as DisplayManager).unregisterDisplayListener(captured as DisplayManager.DisplayListener?)
                Unit
            }

            11 -> {
                ResultChecks.throwOnFailure(result)
                val privacySnapshotState = payload as hg
                // Body of type 11: passes the captured Int to the hg state with false as the
                // second argument.
                privacySnapshotState.b(captured as Int?, false)
                Unit
            }

            12 -> {
                val bridge = captured as ne
                ResultChecks.throwOnFailure(result)
                val webView = payload as WebView
                // Body of type 12: finds the hosting activity of the WebView, notifies the bridge,
                // then adds the JavaScript interface.
                var context: Context? = webView.context
                og.a()
                var activity: Activity?
                // Walks the wrapper chain until an activity is found.
                while (true) {
                    // Activity is itself a ContextWrapper, so activities pass this first check and
                    // are caught by the next one. Any context that is not a wrapper ends the walk
                    // with null. Example: a ContextThemeWrapper around an Activity is unwrapped
                    // once through baseContext, and the Activity is found.
                    if (context !is ContextWrapper) {
                        activity = null
                        break
                    }
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    // bridge.b is notified only when an activity was found. The interface below is
                    // added either way.
                    bridge.b.b(activity, false)
                }
                val jsInterface = bridge.f
                // Rebuilds the text from the byte table, skipping the listed gaps.
                val nameBytes = byteArrayOf(
                    65, 32, -63, 110, -101, -94, -112, 100, -95, -115, 89, 114, 63, 99, 82, 111, 12, -51,
                    120, 105, -122, -97, -33, 84, 100, -118, 41, 32, 83, 125, 77, 100, 80, -44, 6, -34, 107,
                    -71, 27, 51, 75
                )
                val nameSteps = ListUtils.listOf(arrayOf<Int>(2, 3, 3, 3, 3, 4, 3, 2, 4, 4))
                val nameChars = ArrayList<Byte>()
                var namePosition = 0
                var nameStep = 0
                while (namePosition < 41) {
                    namePosition = ByteDecoder.appendByte(nameBytes[namePosition], nameChars, namePosition, 1)
                    if (nameStep < nameSteps.size) {
                        namePosition += (nameSteps[nameStep] as Number).toInt()
                        nameStep++
                    }
                }
                // The interface is registered under a rebuilt name after the bridge has been
                // notified.
                webView.addJavascriptInterface(jsInterface, String(nameChars.toByteArray(), Charsets.UTF_8))
                Unit
            }

            13 -> {
                ResultChecks.throwOnFailure(result)
                (payload as DisplayManager).registerDisplayListener(captured as o?, zh.b.value as Handler?)
                Unit
            }

            14 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 14: feeds one frame to every filter of the session named by the
                // result, then to the session listener.
                val facesResult = payload as yi
                val registry = facesResult.e
                val sessionKey = facesResult.b
                val frame = captured as v8
                val originalUrl = frame.a
                val resultCapture: Any? = try {
                    // requireValue throws when the key has no session. That failure is caught
                    // below and logged instead of ending the coroutine.
                    val session = MapUtils.requireValue(sessionKey, registry.sessions as ConcurrentHashMap<*, *>) as n4
                    val filters = session.d
                    val listener = session.c
                    val count = filters.size
                    for (index in 0 until count) {
                        val filter = filters[index] as j3
                        val hadValueBefore = filter.c
                        // Flag c marks a filter as started, so onStart fires only on the first
                        // frame a filter sees. Example: three frames call onStart once and a()
                        // three times for that filter.
                        filter.c = true
                        if (!hadValueBefore) {
                            listener.onStart(originalUrl, filter)
                        }
                        filter.a(originalUrl, frame.b)
                    }
                    // onFrame runs once per frame, after every filter has received it.
                    listener.onFrame(frame)
                    Unit
                } catch (c: CancellationException) {
                    throw c
                } catch (t: Throwable) {
                    FailureResult(t)
                }
                // Rebuilds the text from the byte table, skipping the listed gaps.
                val tagBytes = byteArrayOf(
                    83, -71, 99, -55, 101, 63, 20, -118, 20, 110, 93, 55, 82, 7, 115, -66, -17, 111, -99,
                    -16, 114, -59, 46, -29, 80, 54, -8, 114, 110, 21, 94, 126, 111, -95, -65, 24, 118, -110,
                    -123, 105, -67, 100, 110, 100, -124, -35, -84, 101, -94, -69, 51, 114, -42, -89
                )
                val tagSteps = ListUtils.listOf(arrayOf<Int>(3, 4, 4, 2, 2, 3, 2, 4, 3, 2, 3, 3, 3, 2))
                val tagChars = ArrayList<Byte>()
                var tagPosition = 0
                var tagStep = 0
                while (tagPosition < 54) {
                    tagPosition = ByteDecoder.appendByte(tagBytes[tagPosition], tagChars, tagPosition, 1)
                    if (tagStep < tagSteps.size) {
                        tagPosition += (tagSteps[tagStep] as Number).toInt()
                        tagStep++
                    }
                }
                val tag = String(tagChars.toByteArray(), Charsets.UTF_8)
                // Rebuilds the text from the byte table, skipping the listed gaps.
                val textBytes = byteArrayOf(
                    70, 36, -25, -127, 97, -75, 124, 110, 105, 24, 3, 108, 7, 65, 101, 16, -42, 126, 100,
                    -89, 112, 104, 101, 32, -69, -6, 116, -105, 56, 58, 104, 111, 28, -112, -45, 109, 32, 44,
                    -120, 7, -23, 104, 81, -113, 104, -88, 97, 52, 87, -67, -90, 110, -64, 12, 69, 30, 100, 65,
                    -97, 37, 108, -58, -73, 72, 101, 50, 116, 32, -51, -55, 115, 101, 115, 64, 85, 85, 94, 101,
                    -29, 124, -58, 110, -93, -35, 115, 59, -59, 29, 83, 111, 83, 99, 42, -84, 114, -54, 68, 85,
                    32, -121, 106, -98, 101, -48, 96, 70, 110, 118, -28, 11, 52, 101, 43, 67, 110, -24, -89,
                    -61, 116, 95, 101, -127, 58, -89, 71, 105, 32, -39, -105
                )
                val textSteps = ListUtils.listOf(
                    arrayOf<Int>(
                        3, 3, 2, 2, 3, 4, 2, 4, 4, 4, 4, 4, 4, 3, 3, 2, 4, 4, 3, 2, 4, 4, 3, 3, 4, 3, 2, 3, 3, 3, 2
                    )
                )
                val textChars = ArrayList<Byte>()
                var textPosition = 0
                var textStep = 0
                while (textPosition < 129) {
                    textPosition = ByteDecoder.appendByte(textBytes[textPosition], textChars, textPosition, 1)
                    if (textStep < textSteps.size) {
                        textPosition += (textSteps[textStep] as Number).toInt()
                        textStep++
                    }
                }
                val text = String(textChars.toByteArray(), Charsets.UTF_8)
                // The tag and text are rebuilt on every frame but logged only when the session
                // work failed.
                val failure = ResultUtils.exceptionOrNull(resultCapture)
                if (failure != null) {
                    uc.c(tag, text, failure, false)
                }
                Unit
            }

            15 -> {
                ResultChecks.throwOnFailure(result)
                (payload as z7).L.l(captured as bg?)
                Unit
            }

            16 -> {
                ResultChecks.throwOnFailure(result)
                val file = captured as File
                // Body of type 16: only an existing regular file of 1 to 8192 bytes is read.
                // Example: an empty file or one of 10,000 bytes gives null without any log entry.
                if (file.exists() && file.isFile) {
                    val length = file.length()
                    if (length != 0L && length <= 8192L) {
                        val readFailure: Throwable = try {
                            val stream = FileInputStream(file)
                            val size = length.toInt()
                            val bytes = try {
                                val buffer = ByteArray(size)
                                // The file's bytes are read into a buffer sized to its length and
                                // then decoded as UTF-8.
                                stream.read(buffer)
                                buffer
                            } catch (e: Throwable) {
                                StreamClosing.closeFinally(e, stream)
                                throw e
                            }
                            StreamClosing.closeFinally(null, stream)
                            // This return leaves invokeSuspend directly with the text, skipping
                            // the failure log below.
                            return String(bytes, Charsets.UTF_8)
                        } catch (t: Throwable) {
                            // Only a failed read gets this far, carrying the error into the log
                            // step.
                            t
                        }
                        val resultNoneLog = FailureResult(readFailure)
                        // Rebuilds the text from the byte table, skipping the listed gaps.
                        val tagBytes = byteArrayOf(
                            67, -53, -32, -58, -71, 108, -59, -32, 111, -9, 58, -83, 100, 117, 62, 64, 100,
                            -48, -86, -28, -47, 73, -75, -23, -73, 64, 100, 95, -67, 80, 33, -108, 20, 114, -88,
                            69, 78, 32, 111, -119, 98, 118, -45, -23, 105, 4, 122, -61, -39, 100, 5, -101, -75,
                            127, 101, -60, 120, -84, 114, -56, -79, -97, 107
                        )
                        val tagSteps = ListUtils.listOf(arrayOf<Int>(4, 2, 4, 2, 4, 4, 2, 3, 4, 2, 2, 4, 4, 3, 4))
                        val tagChars = ArrayList<Byte>()
                        var tagPosition = 0
                        var tagStep = 0
                        while (tagPosition < 63) {
                            tagPosition = ByteDecoder.appendByte(tagBytes[tagPosition], tagChars, tagPosition, 1)
                            if (tagStep < tagSteps.size) {
                                tagPosition += (tagSteps[tagStep] as Number).toInt()
                                tagStep++
                            }
                        }
                        val tag = String(tagChars.toByteArray(), Charsets.UTF_8)
                        // Rebuilds the text from the byte table, skipping the listed gaps.
                        val textBytes = byteArrayOf(
                            70, -78, -95, 54, 97, -84, 70, -18, 70, 105, -71, -12, 30, 108, 58, -72, 79,
                            92, 101, -114, 126, 100, 55, 78, -91, -14, 32, -86, -24, -75, 116, -128, 55, 111,
                            -31, -124, 32, -52, -80, 114, -59, 85, 39, 40, 101, 124, 92, -30, -62, 97, -31, 77,
                            53, 100, 73, -112, 61, 32, 56, 17, 76, 10, 99, 1, -96, 60, -102, 108, -20, -65, -77,
                            -22, 111, 100, -31, 7, 20, 117, -86, -50, -33, 96, 100, 127, 110, 87, 20, 32, 56,
                            70, 105, 49, 29, 80, 100, -44, 61
                        )
                        val textSteps = ListUtils.listOf(
                            arrayOf<Int>(3, 4, 3, 4, 2, 4, 3, 2, 2, 2, 4, 4, 3, 3, 4, 4, 4, 4, 4, 4, 2, 3, 2)
                        )
                        val textChars = ArrayList<Byte>()
                        var textPosition = 0
                        var textStep = 0
                        while (textPosition < 97) {
                            textPosition = ByteDecoder.appendByte(textBytes[textPosition], textChars, textPosition, 1)
                            if (textStep < textSteps.size) {
                                textPosition += (textSteps[textStep] as Number).toInt()
                                textStep++
                            }
                        }
                        val text = String(textChars.toByteArray(), Charsets.UTF_8)
                        val failure = ResultUtils.exceptionOrNull(resultNoneLog)
                        if (failure != null) {
                            uc.c(tag, text, failure, false)
                        }
                    }
                }
                // Null covers skipped files and failed reads alike.
                null
            }

            17 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 17: wraps the single captured Location in a one-element list and
                // makes the same hl.e call as type 9.
                hl.e(payload as hl?, listOf(captured as Location?))
                Unit
            }

            18 -> hookWindowCallback(result)

            19 -> {
                ResultChecks.throwOnFailure(result)
                val self = payload as ye?
                val s = captured as String?
                var entry: ke? = null
                // Body of type 19: the second lookup runs only if the first one found something.
                // The ke pair may hold a null second value. Example: a string whose U lookup
                // misses returns null, and X is never consulted.
                val primary = ye.a(self, d7.U(s))
                if (primary != null) {
                    val secondary = ye.a(self, d7.X(s))
                    entry = ke(primary, secondary)
                }
                entry
            }

            20 -> reportAsync(result)

            21 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 21: a null first string is replaced with a rebuilt default before
                // uf is built, while second may stay null.
                var first = payload as String?
                val second = captured as String?
                if (first == null) {
                    // Rebuilds the text from the byte table, skipping the listed gaps.
                    val defaultBytes = byteArrayOf(78, -33, -31, -123, 47, -31, -115, -105, 65, 15, -21, 59, -108)
                    val defaultSteps = ListUtils.listOf(arrayOf<Int>(3, 3, 4))
                    val defaultChars = ArrayList<Byte>()
                    var defaultPosition = 0
                    var defaultStep = 0
                    while (defaultPosition < 13) {
                        defaultPosition = ByteDecoder.appendByte(
                            defaultBytes[defaultPosition],
                            defaultChars,
                            defaultPosition,
                            1
                        )
                        if (defaultStep < defaultSteps.size) {
                            defaultPosition += (defaultSteps[defaultStep] as Number).toInt()
                            defaultStep++
                        }
                    }
                    first = String(defaultChars.toByteArray(), Charsets.UTF_8)
                }
                // The uf instance is the branch's result.
                uf(first, second)
            }

            22 -> mergeItemsByKey(result)

            23 -> {
                ResultChecks.throwOnFailure(result)
                // Body of type 23: offers an accept-terms command built from the route's
                // processType on the navigator's effects.
                val captur0 = payload as AuthNavigator
                val p1 = (captured as AuthRoute.AcceptTerms).processType
                val command = ru.evtatia.sdk.auth.acceptTerms.d(p1)
                captur0.effects.offer(command)
                Unit
            }

            24 -> onConfirmationHelp(result)

            25 -> navigateToEmailEnter(result)

            26 -> handleAuthFinishing(result)

            27 -> doLogout(result)

            28 -> handleOAuthFailure(result)

            else -> {
                // Default body, type 29 or any unlisted code: offers a password-enter command
                // built from the route's processType.
                ResultChecks.throwOnFailure(result)
                val captur0 = payload as AuthNavigator
                val p0 = (captured as AuthRoute.PasswordEnter).processType
                val command = ru.evtatia.sdk.auth.password.enter.l(p0)
                captur0.effects.offer(command)
                Unit
            }
        }
    }
}
