/*
 * Packs many small jobs into one Runnable: run switches on kind and casts target to the type that
 * job expects, so a mismatched target throws ClassCastException. Kind 12 resumes a byte copy
 * through copyStream, and kind 19 re-posts itself to poll. Several jobs hold a lock on a shared
 * cache, lock or pending map while they touch data that other threads share. Any kind not matched,
 * including negative ones, falls to the event listener branch.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.Window

import androidx.appcompat.widget.DecorToolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.textfield.TextInputLayout

import java.lang.reflect.Method
import java.util.Locale
import java.util.logging.Level

import org.json.JSONArray
import org.json.JSONObject

class SwitchedRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /** Copies the rest of the task's source into its sink, reporting progress as it goes. */
    private fun copyStream() {
        // The task's lock guards sink writes and the cancel check together.
        val task = target as StreamCopyTask
        // total stays -1 if reading the source length fails.
        var total = -1L
        var copied = 0L
        try {
            // The copy resumes from bytes already in the sink. A sink holding 4096 bytes makes the
            // source seek to 4096, and copied starts there.
            copied = task.sink.size()
            task.source.seek(copied)
            total = task.source.length()
            val buffer = ByteArray(8192)
            while (true) {
                val read = task.source.read(buffer)
                if (read != -1) {
                    val stopped = synchronized(task.lock) {
                        // The stop check and the write sit in one synchronized block, so no write
                        // happens after a stop is seen under the lock.
                        if (Thread.currentThread().isInterrupted || task.cancelled) {
                            true
                        } else {
                            task.sink.write(buffer, read)
                            false
                        }
                    }
                    // Breaking here skips the commit, and release still runs below.
                    if (stopped) {
                        break
                    }
                    copied += read.toLong()
                    task.reportBytes(copied, total)
                } else {
                    synchronized(task.lock) {
                        // The commit happens only if nothing stopped the copy and the sink length
                        // matches the source length, so a short sink is left uncommitted.
                        if (!Thread.currentThread().isInterrupted && !task.cancelled
                            && task.sink.size() == task.source.length()
                        ) {
                            task.sink.commit()
                        }
                    }
                    // Progress is set to 100 at end of source even when the commit was skipped.
                    task.progress = 100
                    task.reportProgress(task.progress)
                    break
                }
            }
        } catch (e: Throwable) {
            // After a failure is counted and handled, control falls through to the release and
            // report below. If handling itself throws, the same cleanup runs before the rethrow.
            try {
                task.failureCount.incrementAndGet()
                StreamCopyTask.handleFailure(e)
            } catch (e1: Throwable) {
                task.release()
                task.reportBytes(copied, total)
                throw e1
            }
        }
        // This is reached after a normal finish, a stop or a handled failure, and it reports the
        // last byte count.
        task.release()
        task.reportBytes(copied, total)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val messageController = target as com.onesignal.o
                LogHelper.debug("Delaying evaluateInAppMessages due to redisplay data not retrieved yet")
                messageController.r()
            }
            1 -> {
                com.onesignal.y.a(6, "Running complete from OSNotificationReceivedEvent timeout runnable!", null)
                val event = target as com.onesignal.t
                event.a(event.d)
            }
            2 -> {
                // Runs this thread at Thread.MAX_PRIORITY (10).
                Thread.currentThread().priority = 10
                val cache = (target as com.onesignal.x).b.outcomeStore().cache as OutcomeCache
                synchronized(cache) {
                    // Drops cached unique outcomes whose notification no longer exists.
                    val channelType = "notification".lowercase(Locale.ROOT)
                    val where = "NOT EXISTS(SELECT NULL FROM notification n WHERE n.notification_id = channel_influence_id AND channel_type = \"" +
                        channelType + "\")"
                    (cache.database as OutcomeDatabase).delete("cached_unique_outcome", where, null)
                }
            }
            // Saves one outcome event as a row in the outcome table, stamping the event first with
            // the request's timestamp.
            3 -> {
                Thread.currentThread().priority = 10
                val request = target as OutcomeSaveRequest
                (request.event as OutcomeEvent).timestamp = request.timestamp
                val store = (request.owner as com.onesignal.x).b.outcomeStore()
                val event = (target as OutcomeSaveRequest).event as OutcomeEvent
                val cache = store.cache as OutcomeCache
                synchronized(cache) {
                    var notificationIds = JSONArray()
                    var iamIds = JSONArray()
                    var notificationInfluenceType = InfluenceType.UNATTRIBUTED
                    var iamInfluenceType = InfluenceType.UNATTRIBUTED
                    // Direct ids are read first. Indirect ids read next replace them when
                    // non-empty, so a source with both records INDIRECT and the indirect ids.
                    val directBody = event.source.directBody as SourceBody?
                    if (directBody != null) {
                        val directNotificationIds = directBody.notificationIds as JSONArray?
                        if (directNotificationIds != null && directNotificationIds.length() > 0) {
                            notificationInfluenceType = InfluenceType.DIRECT
                            notificationIds = directNotificationIds
                        }
                        val directIamIds = directBody.inAppMessageIds as JSONArray?
                        if (directIamIds != null && directIamIds.length() > 0) {
                            iamInfluenceType = InfluenceType.DIRECT
                            iamIds = directIamIds
                        }
                    }
                    val indirectBody = event.source.indirectBody as SourceBody?
                    if (indirectBody != null) {
                        val indirectNotificationIds = indirectBody.notificationIds as JSONArray?
                        if (indirectNotificationIds != null && indirectNotificationIds.length() > 0) {
                            notificationInfluenceType = InfluenceType.INDIRECT
                            notificationIds = indirectNotificationIds
                        }
                        val indirectIamIds = indirectBody.inAppMessageIds as JSONArray?
                        if (indirectIamIds != null && indirectIamIds.length() > 0) {
                            iamInfluenceType = InfluenceType.INDIRECT
                            iamIds = indirectIamIds
                        }
                    }
                    // A channel with no ids is stored as an empty JSON array with type
                    // unattributed. Influence types are lowercased with the default locale.
                    val values = ContentValues()
                    values.put("notification_ids", notificationIds.toString())
                    values.put("iam_ids", iamIds.toString())
                    values.put(
                        "notification_influence_type",
                        notificationInfluenceType.toString().lowercase(Locale.getDefault()),
                    )
                    values.put("iam_influence_type", iamInfluenceType.toString().lowercase(Locale.getDefault()))
                    values.put("name", event.name)
                    values.put("weight", event.weight)
                    values.put("timestamp", event.timestamp)
                    (cache.database as OutcomeDatabase).insert("outcome", values)
                }
            }
            4 -> {
                // gRPC's AtomicBackoff: doubling can overflow. If 2 * saved wraps negative, max keeps saved. Otherwise
                // 10 becomes 20.
                // The increase applies only if no other thread changed the value since savedValue
                // was read. Losing that race keeps the other value and logs nothing.
                (target as io.grpc.internal.AtomicBackoff.State).backoff()
            }
            5 -> {
                // The start task is handed to the executor before the lock is taken, so it runs
                // outside this synchronized block.
                val transport = target as StreamTransport
                transport.executor.execute(transport.startTask)
                synchronized((target as StreamTransport).lock) {
                    val lockedTransport = target as StreamTransport
                    // The limit is raised to Int.MAX_VALUE before pending work is processed under
                    // the same lock.
                    lockedTransport.streamLimit = Int.MAX_VALUE
                    lockedTransport.processPending()
                }
            }
            6 -> {
                LogHelper.debug("Running sendTag() operation from pending task queue.")
                // The target is cast to a nullable String, so a null target is passed on as null.
                com.onesignal.y.O(target as String?)
            }
            7 -> {
                LogHelper.debug("Running promptLocation() operation from pending queue.")
                com.onesignal.y.G(target as LocationPromptCallback?)
            }
            // Flushes buffered preference writes: for each preference file, every pending value is
            // put into one editor, the map is cleared and the editor is applied.
            8 -> {
                val writer = target as PreferencesWriter
                for (name in OneSignalPrefs.pendingWrites.keys as Set<String>) {
                    val editor: SharedPreferences.Editor = OneSignalPrefs.preferences(name).edit()
                    val pending = OneSignalPrefs.pendingWrites[name] as HashMap<String, Any?>
                    synchronized(pending) {
                        for (key in pending.keys) {
                            // A null value removes the key, and a value of any other type not
                            // listed is skipped without being written.
                            when (val value = pending[key]) {
                                is String -> editor.putString(key, value)
                                is Boolean -> editor.putBoolean(key, value)
                                is Int -> editor.putInt(key, value)
                                is Long -> editor.putLong(key, value)
                                is Set<*> -> editor.putStringSet(key, value as Set<String>)
                                null -> editor.remove(key)
                            }
                        }
                        // The map is cleared under its own lock, so a value added during the loop
                        // waits for the next flush.
                        pending.clear()
                    }
                    // apply runs after the map lock is released, and it runs once per preference
                    // file.
                    editor.apply()
                }
                // The time is recorded after all files have been handed to their editors.
                writer.lastWriteTime = System.currentTimeMillis()
            }
            9 -> {
                // The wait grows 10 s per step of c.b from 30 s. At 0 it is 30 s, at 3 it is 60 s,
                // and from 6 on it is capped at 90 s.
                var sleepTime = com.onesignal.c.b * 10000 + 30000
                if (sleepTime > 90000) {
                    sleepTime = 90000
                }
                com.onesignal.y.a(
                    5,
                    "Failed to get Android parameters, trying again in " + sleepTime / 1000 + " seconds.",
                    null,
                )
                try {
                    Thread.sleep(sleepTime.toLong())
                    // The counter only advances after an uninterrupted sleep, so an interrupt
                    // skips both the increment and the retry.
                    com.onesignal.c.b++
                    val request = target as AndroidParamsRequest
                    com.onesignal.c.c(
                        request.appId as String?,
                        request.userId as String?,
                        request.callback as ParamsCallback?,
                    )
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val worker = target as DeferredWorker
                // pendingRun is cleared before the condition check, whether or not the work then
                // runs.
                worker.pendingRun = null
                if (worker.condition.isMet()) {
                    worker.runNow()
                }
            }
            11 -> ((target as QueuedTask).task as QueuedTaskBody).execute()
            12 -> copyStream()
            13 -> {
                val item = target as QueuedItem
                item.owner.process(item)
            }
            14 -> {
                val controller = target as SessionController
                // Once the controller is released, the idle callback is skipped.
                if (!controller.released) {
                    controller.callback.onIdle()
                }
            }
            15 -> {
                val task = target as ControllerItemTask
                val controller = task.holder.controller as SessionController
                controller.handle(task.item)
            }
            16 -> (target as Refreshable).refresh()
            17 -> (target as CompletableOutcome).complete(null)
            // Both completion kinds finish with a null value.
            18 -> (target as PendingOutcome).complete(null)
            19 -> {
                val session = target as PollingSession
                // The session is checked before and after each poll. It keeps posting itself every
                // 200 ms until active becomes null.
                if (session.active != null) {
                    try {
                        session.poll()
                        if (session.active != null) {
                            session.host.handler.postDelayed(this, 200L)
                        }
                    } catch (e: Throwable) {
                        // A failing poll stops the session before the error is rethrown, so no
                        // further post is made.
                        session.stop()
                        throw e
                    }
                }
            }
            20 -> (target as AsyncTaskWrapper).tracker.recordCall("onPostExecuteInner")
            21 -> (target as StaggeredGridLayoutManager).checkForGaps()
            22 -> {
                val view: View = (target as TextInputLayout).d.h
                // jumpDrawablesToCurrentState shows the final drawable state without animating the
                // change the click caused.
                view.performClick()
                view.jumpDrawablesToCurrentState()
            }
            23 -> {
                // The toolbar action bar's menu rebuild (its invalidator): menu callbacks are installed once,
                // then the menu is cleared and filled by the window callback, updates held back meanwhile.
                androidx.appcompat.app.ToolbarActionBarAccess.populateOptionsMenu(target as androidx.appcompat.app.ActionBar)
            }
            24 -> {
                val tracker = target as PurchaseTracker
                // isChecking is true for the whole check and is reset at the end, because the
                // catch below absorbs every error.
                tracker.isChecking = true
                try {
                    // The method is found by reflection once and cached. Later runs reuse
                    // getPurchasesMethod.
                    if (tracker.getPurchasesMethod == null) {
                        // Finds the billing method taking (int, String, String, String).
                        var found: Method? = null
                        for (candidate in PurchaseTracker.billingServiceClass.methods) {
                            val parameterTypes = candidate.parameterTypes
                            if (parameterTypes.size == 4 && parameterTypes[0] == Int::class.javaPrimitiveType
                                && parameterTypes[1] == String::class.java && parameterTypes[2] == String::class.java
                                && parameterTypes[3] == String::class.java
                            ) {
                                found = candidate
                                break
                            }
                        }
                        tracker.getPurchasesMethod = found
                        found!!.isAccessible = true
                    }
                    val bundle = (tracker.getPurchasesMethod as Method)
                        .invoke(tracker.billingService, 3, (tracker.context as Context).packageName, "inapp", null) as Bundle
                    // Only response code 0 is processed, and any other code leaves the tracker
                    // state as it was.
                    if (bundle.getInt("RESPONSE_CODE") == 0) {
                        val items = ArrayList<String>()
                        val tokens = ArrayList<String>()
                        val itemList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                        val dataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                        var i = 0
                        // The item and data lists are read in parallel by index. A token is kept
                        // once, and only if it is not already tracked and not already taken in
                        // this batch.
                        while (i < dataList!!.size) {
                            val data = dataList[i]
                            val item = itemList!![i]
                            val token = JSONObject(data).getString("purchaseToken")
                            if (!tracker.trackedTokens.contains(token) && !tokens.contains(token)) {
                                tokens.add(token)
                                items.add(item)
                            }
                            i++
                        }
                        if (items.size > 0) {
                            tracker.sendPurchases(items, tokens)
                        } else if (dataList.size == 0) {
                            tracker.hasExistingPurchases = false
                            OneSignalPrefs.saveBoolean("GTPlayerPurchases", "ExistingPurchases", false)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                tracker.isChecking = false
            }
            25 -> {
                val session = (target as ScheduledCheck).session
                // An update is skipped once the session is closed.
                if (!session.closed.get()) {
                    session.update(false)
                }
            }
            26 -> (target as IndexedComponent).select(0)
            27 -> {
                val pager = target as ViewPager
                // Sets the pager to ViewPager's idle scroll state (0) before it repopulates its
                // pages.
                pager.setScrollState(0)
                pager.populate()
            }
            28 -> {
                // The four insets go into an Object array so they can be spread as varargs. The
                // format fills them in order as top, bottom, right and left from values[0] to
                // values[3].
                val insets = arrayOfNulls<Any>(4)
                val webViewManager = target as com.onesignal.e0
                val values = InsetsHelper.cutoutInsets(webViewManager.d)
                insets[0] = values[0]
                insets[1] = values[1]
                insets[2] = values[2]
                insets[3] = values[3]
                val script = StringConcat.concat(
                    "setSafeAreaInsets(",
                    String.format("{\n   top: %d,\n   bottom: %d,\n   right: %d,\n   left: %d,\n}", *insets),
                    ")",
                )
                webViewManager.b.evaluateJavascript(script, null)
            }
            else -> (target as EventListenerHolder).listener.onEvent()
        }
    }
}
