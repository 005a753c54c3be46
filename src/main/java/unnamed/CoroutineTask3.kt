/*
 * Runs one of thirty suspend bodies, picked by caseId, through a single resumable class that can
 * also be called as a two-argument function. invoke copies the captured values into a fresh
 * instance through create, often putting the call argument into receiver, and starts it with
 * invokeSuspend(Unit). Each body keeps its progress in label: 0 starts at the top, a stored label
 * resumes right after the suspending call that set it, and an unknown label fails with
 * illegalState. Before each suspending call a body stores label and any locals it still needs in
 * receiver, first or second, and returns COROUTINE_SUSPENDED if the call suspended; the next
 * invokeSuspend call delivers that call's result, which ResultChecks.throwOnFailure checks before
 * use. The bodies cover flow sharing, paged loading, story and chapter loading, download menus,
 * onboarding and image saving.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ScrollCaptureSession
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.parse.ParseUser
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.serialization.KSerializer
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.entities.CatalogResponseResult
import fenbenor.me.entities.Cover
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import unnamed.TransitionDriver as TimedAnimation

/**
 * Shared coroutine body for several suspend lambdas; [caseId] selects which one runs
 * and [label] is the resume point of its state machine.
 */
class CoroutineTask3 : BaseSuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. 0 means start from the top, and each body stores a
     * positive value just before a suspending call and reads it back on the next invokeSuspend. A
     * label that a body does not handle makes it call illegalState and return null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in invokeSuspend and the slot layout in create, and is fixed per instance
     * by the constructor. Values 0 to 28 have their own branch, and any other value falls to the
     * bitmap-loading body.
     */
    @JvmField
    val caseId: Int

    /**
     * Captured value for most bodies. Several bodies also reuse it to hold a local such as a lock,
     * a reader, a snapshot or a user across a suspension, and set it to null once it is no longer
     * needed.
     */
    @JvmField
    var first: Any? = null

    /**
     * Captured value, or a spill slot: cases 15, 19 and 20 store locals here before suspending,
     * and restore them from here when they resume.
     */
    @JvmField
    var second: Any? = null

    /**
     * Declared val, so it is the only slot that keeps its constructor value for the whole run.
     * Bodies therefore spill their locals into receiver, first and second instead.
     */
    @JvmField
    val third: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Builds the body for caseId 11. mode decides when upstream is collected into shared.
     * initialValue goes to receiver, so the case-11 body can pass it on as the third slot of the
     * case-10 command handler it creates.
     */
    constructor(
        mode: SharingMode,
        upstream: DataFlow,
        shared: SharedState,
        initialValue: Any?,
        continuation: TaskContinuation?
    ) : super(2, continuation) {
        caseId = 11
        first = mode
        second = upstream
        third = shared
        receiver = initialValue
    }

    /**
     * Body 19, with receiver as the channel scope. It claims the one-time collection flag, starts
     * three helper jobs and runs the initial load. It then reads the REFRESH load state under the
     * state holder's lock, and starts hint consumption unless that state is a LoadError.
     */
    private fun collectPageEvents(result: Any?): Any? {
        val snapshot = third as PageSnapshot
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val lock: MutexLock
        val holder: StateHolder
        val scope: ChannelScope
        // Label 3 means the lock has been acquired. The holder, lock and scope come back from the
        // slots where they were stored before mutex.lock.
        if (label == 3) {
            lock = second as MutexImpl
            holder = first as StateHolder
            scope = receiver as ChannelScope
            ResultChecks.throwOnFailure(result)
        } else {
            if (label == 2) {
                scope = receiver as ChannelScope
                ResultChecks.throwOnFailure(result)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(result)
                scope = receiver as ChannelScope
                // compareAndSet lets only one collection through. The first call flips the flag
                // from false to true. Any later collection of the same snapshot fails with
                // illegalState and launches no second set of jobs.
                if (!snapshot.pageEventCollected.compareAndSet(false, true)) {
                    Failures.instance.illegalState(
                        "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?"
                    )
                    return null
                }
                // All three jobs are launched before doInitialLoad is called. The channel created
                // below is shared by the second and third jobs.
                CoroutineLaunchers.launch(scope, null, null, BackgroundJob(snapshot, scope, null, 19), 3)
                val channel = Channels.create(0, 6, null)
                CoroutineLaunchers.launch(scope, null, null, BackgroundJob(snapshot, channel, null, 20), 3)
                CoroutineLaunchers.launch(scope, null, null, HintJob(channel, snapshot, null, 9), 3)
                // Only the scope is needed after the initial load, so first and second are cleared
                // before the body suspends at label 2.
                receiver = scope
                first = null
                second = null
                label = 2
                if (snapshot.doInitialLoad(this) === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                val stateHolder = (second as MutexImpl as Any) as StateHolder
                if (first as StateHolder? != null) {
                    InvalidState.fail()
                    return null
                }
                ResultChecks.throwOnFailure(result)
                try {
                    stateHolder.state.release(null)
                } catch (e: Throwable) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            } else {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Reached directly from label 0, or on resume at label 2. The holder and lock are
            // stored before the lock call, so a resume at label 3 can restore them.
            holder = snapshot.stateHolder
            val mutex = holder.lock
            receiver = scope
            first = holder
            second = mutex
            label = 3
            if (mutex.lock(this) === suspended) {
                return suspended
            }
            lock = mutex
        }
        // The lock is released in finally, so it is freed even when reading the load state throws.
        // startConsumingHints runs only after the unlock.
        val refreshState = try {
            holder.state.loadStates.get(LoadKind.REFRESH)
        } finally {
            lock.unlock(null)
        }
        // Example: a REFRESH state that is a LoadError leaves hints unconsumed, and the body still
        // returns Unit.
        if (refreshState !is LoadError) {
            snapshot.startConsumingHints(scope)
        }
        return Unit
    }

    /**
     * Body 21. It loads a name off the main thread by running NameLoader on the LazyValue in third
     * under BackgroundDispatcher. It stores the name in receiver's state and sets first's state to
     * true. It then puts formatted text into second's state.
     */
    private fun loadAuthorizedName(result: Any?): Any? {
        var value = result
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(value)
        } else {
            ResultChecks.throwOnFailure(value)
            val loader = NameLoader(third as LazyValue, null, 0)
            label = 1
            value = CoroutineLaunchers.withContext(BackgroundDispatcher.instance, loader, this)
            if (value === suspended) {
                return suspended
            }
        }
        // A null name is stored as null in receiver's state, but the empty string is used for
        // formatting.
        val name = value as String?
        (receiver as MutableValueState).setValue(name)
        (first as MutableValueState).setValue(true)
        val textState = second as MutableValueState
        val text = name ?: ""
        // formatted starts as the empty string. textState gets whatever NameCallback has stored in
        // it by the time format returns; if nothing was stored, textState receives an empty
        // string.
        val formatted = Ref.ObjectRef<Any?>()
        formatted.element = ""
        val callback = NameCallback(formatted, text)
        TextFormatter.format(NameRequest(callback, "authorized", 0))
        textState.setValue(formatted.element as String)
        return Unit
    }

    /**
     * Body 22. It loads the story for request.storyId, then that story's chapter list. It shows
     * the chapter at request.chapterIndex through the sink in third, and records the story as
     * current on the view model.
     */
    private fun loadChapter(result: Any?): Any? {
        var value = result
        val request = second as ChapterRequest
        val viewModel = first as ReaderViewModel
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (label != 0 && label != 1 && label != 2) {
            Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // The label-0 result is checked outside the try. The results delivered at labels 1 and 2
        // are checked inside it, so an AppError carried by a resumed load is absorbed by the catch
        // below.
        if (label == 0) {
            ResultChecks.throwOnFailure(value)
        }
        try {
            val story: Story
            // Label 2: the story was stored in receiver before loadChapters suspended, and result
            // is the chapter list.
            if (label == 2) {
                story = receiver as Story
                ResultChecks.throwOnFailure(value)
            } else {
                if (label == 1) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    val repository = viewModel.storyRepository.getValue() as StoryRepository
                    label = 1
                    value = (repository as StoryRepositoryImpl).loadStory(request.storyId, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                story = value as Story
                val loader = viewModel.chapterLoader.getValue() as ChapterLoader
                // The story is kept in receiver because it is still needed after loadChapters, to
                // set currentStory.
                receiver = story
                label = 2
                val chapters = loader.loadChapters(story, this)
                if (chapters === suspended) {
                    return suspended
                }
                value = chapters
            }
            // chapterIndex is expected to lie inside the loaded list. An index outside it throws
            // from the list lookup, and the AppError handler does not catch that.
            val chapter = (value as List<*>)[request.chapterIndex] as Chapter
            (third as ChapterSink).show(chapter)
            viewModel.currentStory = story
        } catch (e: AppError) {
            // A failed load leaves the reader unchanged.
        }
        return Unit
    }

    /**
     * Body 23 runs three steps for the story id in receiver, joining each job before the next
     * starts. It resets and reloads the story view model, then observes that model into first's
     * state, then loads the comments.
     */
    private fun refreshStory(result: Any?): Any? {
        val storyId = receiver as String
        val storyModel = second as LazyValue
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (label == 3) {
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        if (label != 2) {
            if (label == 1) {
                ResultChecks.throwOnFailure(result)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(result)
                (storyModel.getValue() as StoryViewModel).reset()
                val viewModel = storyModel.getValue() as StoryViewModel
                val job = CoroutineLaunchers.launch(
                    ViewModelScopes.of(viewModel), null, null, StoryLoadTask(viewModel, storyId, null, null), 3
                )
                label = 1
                if (job.join(this) === suspended) {
                    return suspended
                }
            } else {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Reached directly, or after the label-1 join. observe returns a job, which is also
            // joined, at label 2, before the comments are loaded.
            val job = (storyModel.getValue() as StoryViewModel).observe(first as MutableValueState)
            label = 2
            if (job.join(this) === suspended) {
                return suspended
            }
        } else {
            ResultChecks.throwOnFailure(result)
        }
        // Comments load only after both story jobs have finished. A resume at label 3 returns
        // right away.
        val commentsModel = third as LazyValue
        val job = (commentsModel.getValue() as CommentsViewModel).load(storyId)
        label = 3
        if (job.join(this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Body 24 runs the block in third inside a new coroutine scope while holding the mutex in
     * second. The mutex is released after the block ends, and also if it fails.
     */
    private fun runLocked(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val lock: MutexLock
        // Label 2 means the block has finished. A failure result still releases the lock before it
        // is rethrown.
        if (label == 2) {
            lock = receiver as MutexLock
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        } else {
            val block: Function2<*, *, *>
            if (label == 1) {
                block = first as BaseSuspendLambda as Function2<*, *, *>
                lock = receiver as MutexLock
                ResultChecks.throwOnFailure(result)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(result)
                val mutex = second as MutexImpl
                lock = mutex
                block = third as Function2<*, *, *>
                // The lock and block are saved before mutex.lock, so a resume at label 1 can pick
                // them up.
                receiver = lock
                first = block as BaseSuspendLambda
                label = 1
                if (mutex.lock(this) === suspended) {
                    return suspended
                }
            } else {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // From here on the mutex is held. Any throw while starting or running the scope
            // unlocks it before rethrowing. first is cleared because the block is not needed once
            // the scope has started.
            try {
                val scoped = ScopedBlockTask(block, null, 2)
                receiver = lock
                first = null
                label = 2
                if (Scopes.coroutineScope(scoped, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        }
        // Normal completion, whether direct or after resuming at label 2, releases the lock
        // exactly once on this path.
        lock.unlock(null)
        return Unit
    }

    /**
     * Body 25 fetches the user's current language. It builds a non-cancelable StoryLanguageDialog
     * carrying that language and the story id from third, and queues the dialog on the manager's
     * activity when showing is allowed.
     */
    private fun showLanguageDialog(result: Any?): Any? {
        var value = result
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val manager: DialogManager
        if (label != 0) {
            if (label != 1) {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            manager = receiver as DialogManager
            ResultChecks.throwOnFailure(value)
        } else {
            ResultChecks.throwOnFailure(value)
            manager = second as DialogManager
            receiver = manager
            label = 1
            val language = UserService.Companion.currentLanguage(this)
            if (language === suspended) {
                return suspended
            }
            value = language
        }
        // The arguments bundle carries two keys, currentLanguage and storyId, built from a
        // two-element pair array.
        val pairs = arrayOfNulls<Pair<*, *>>(2)
        val language = value as String
        val storyId = third as String
        val dialog = StoryLanguageDialog()
        pairs[0] = Pair("currentLanguage", language)
        pairs[1] = Pair("storyId", storyId)
        dialog.arguments = Bundles.bundleOf(pairs)
        dialog.isCancelable = false
        val activity = manager.activity
        // The dialog is queued only when all of these hold: the activity exists, it is not
        // finishing or destroyed, the dialog queue accepts the onboarding story, and no
        // StoryLanguageDialog is already shown. Otherwise the built dialog is dropped and the body
        // still returns Unit.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val story = UserService.Companion.onboardingStory()
            if (activity.dialogQueue().canShow(story, null)) {
                val shown = manager.shownDialogs.filterIsInstance<StoryLanguageDialog>()
                if (shown.isEmpty()) {
                    activity.runWhenReady(ShowDialogTask(activity, story, null, null, dialog, 1))
                }
            }
        }
        return Unit
    }

    /**
     * Body 26 keeps one active task in the AtomicReference from second. A new run swaps itself in,
     * then cancels and joins the previous task. It then runs the block from third on its task's
     * value and returns the block's result.
     */
    private fun runExclusive(result: Any?): Any? {
        var value = result
        val tasks = second as AtomicReference<Any?>
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val task: ActiveTask
        // Label 2 means the block has finished. A failure also clears the slot for this task
        // before being rethrown.
        if (label == 2) {
            task = receiver as ActiveTask
            try {
                ResultChecks.throwOnFailure(value)
            } catch (e: Throwable) {
                // Example: if task A fails after task B has replaced it, the compareAndSet fails,
                // but the slot no longer holds A. The loop ends and B stays in the slot.
                while (!tasks.compareAndSet(task, null) && tasks.get() === task) {
                }
                throw e
            }
        } else {
            if (label == 1) {
                task = receiver as ActiveTask
                ResultChecks.throwOnFailure(value)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(value)
                val scope = receiver as TaskScope
                // The new task pairs a child job of the scope's context with the value that the
                // function in first computes from the scope.
                task = ActiveTask(
                    JobChecks.childJob(scope.getCoroutineContext()),
                    (first as Function1<Any?, Any?>).invoke(scope)
                )
                // getAndSet installs the new task before the previous one is stopped. Example: if
                // A is running and B starts, B takes the slot, cancels A's job, and waits at label
                // 1 until A has stopped.
                val previous = tasks.getAndSet(task) as ActiveTask?
                if (previous != null) {
                    val previousJob = previous.job
                    receiver = task
                    label = 1
                    if (JobChecks.cancelAndJoin(previousJob, this) === suspended) {
                        return suspended
                    }
                }
            } else {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The block runs with the task's value. task is stored in receiver so that a resume at
            // label 2 can still clear the slot for it.
            try {
                val block = third as Function2<Any?, Any?, Any?>
                val taskValue = task.value
                receiver = task
                label = 2
                value = block.invoke(taskValue, this)
            } catch (e: Throwable) {
                while (!tasks.compareAndSet(task, null) && tasks.get() === task) {
                }
                throw e
            }
            if (value === suspended) {
                return suspended
            }
        }
        // Clear the slot only while it still holds this task.
        while (!tasks.compareAndSet(task, null) && tasks.get() === task) {
        }
        // Returns the block's own result rather than Unit.
        return value
    }

    /**
     * Body 27 launches ProducerTask in the scope from receiver to fill a new channel. It forwards
     * each element into the sink from second until the channel reports no more elements, then
     * cancels the producer job.
     */
    private fun produceAndForward(result: Any?): Any? {
        var value = result
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val job: JobHandle
        val reader: ChannelReader
        // Labels 1 and 2 both restore the reader and the job from first and receiver. At label 1
        // the result is the hasNext answer. At label 2 the emit has finished, so the next hasNext
        // is requested.
        if (label == 1) {
            reader = first as ChannelReader
            job = receiver as JobHandle
            ResultChecks.throwOnFailure(value)
        } else {
            if (label == 2) {
                reader = first as ChannelReader
                job = receiver as JobHandle
                ResultChecks.throwOnFailure(value)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(value)
                val scope = receiver as TaskScope
                val channel = Channels.create(0, 6, null)
                job = CoroutineLaunchers.launch(
                    scope, null, null, ProducerTask(channel, third as Function2<*, *, *>, null, 7), 3
                )
                reader = ChannelReader(channel)
            } else {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The job and reader are stored again before every suspending call, because these
            // slots are the only state kept across a suspension.
            receiver = job
            first = reader
            label = 1
            val next = reader.hasNextElement(this)
            if (next === suspended) {
                return suspended
            }
            value = next
        }
        while (true) {
            // A false answer ends forwarding: the producer job is cancelled and the body returns
            // Unit.
            if (!(value as Boolean)) {
                job.cancel(null)
                return Unit
            }
            val element = reader.nextElement()
            val sink = second as FlowSink
            receiver = job
            first = reader
            label = 2
            if (sink.emit(element, this) === suspended) {
                // Breaking out of the loop returns COROUTINE_SUSPENDED. The resume then re-enters
                // at label 2 after emit, or at label 1 after hasNext.
                break
            }
            receiver = job
            first = reader
            label = 1
            val next = reader.hasNextElement(this)
            if (next === suspended) {
                break
            }
            value = next
        }
        return suspended
    }

    /**
     * Body 28 builds a snapshot flow from reads of the scroll source in receiver. It collects that
     * flow with collectLatest, handing values to StateUpdateTask, which holds the three states
     * from first, second and third.
     */
    private fun collectSnapshots(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val snapshots = FlowTerminals.snapshotFlow(SnapshotReader(receiver as ScrollSource, 5))
            val updater = StateUpdateTask(
                first as MutableValueState,
                second as MutableValueState,
                third as MutableValueState,
                null
            )
            // The body ends only when collectLatest returns. A resume at label 1 returns Unit.
            label = 1
            if (FlowTerminals.collectLatest(snapshots, updater, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Builds the instance that actually runs: a new object with the same caseId, whose slots are
     * copied from this one, so this object's slots stay as captured. Cases 0, 6, 9, 10, 12, 15,
     * 16, 19, 20, 26 and 27 also put value, the invocation argument, into receiver. Case 11 copies
     * receiver itself, and the other cases ignore value.
     */
    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val third = this.third
        return when (caseId) {
            0 -> {
                val task = CoroutineTask3(first as Function1<*, *>, second as InputHandler, third as InputConfig, completion, 0)
                task.receiver = value
                task
            }
            1 -> CoroutineTask3(receiver, first as AnimatableValue, second as MutableValueState, third as MutableValueState, completion, 1)
            2 -> CoroutineTask3(first as Section, second as Cover, third as CatalogRepository, completion, 2)
            3 -> CoroutineTask3(receiver as ScrollCaptureHandler, first as ScrollCaptureSession, second as Rect, third as Consumer<*>, completion, 3)
            4 -> CoroutineTask3(receiver as ConstraintsTracker, first as WorkSpecification, second as AtomicInteger, third as ListenableFuture<*>, completion, 4)
            5 -> CoroutineTask3(receiver as ConstraintTrackingWorker, first as DelegateWorker, second as ConstraintsTracker, third as WorkSpecification, completion, 5)
            6 -> {
                // The case-6 constructor takes its slots in the order second, third, first,
                // matching how that constructor assigns them.
                val task = CoroutineTask3(second as DispatcherContext, third as Awaitable, first as Function1<*, *>, completion)
                task.receiver = value
                task
            }
            7 -> CoroutineTask3(receiver as StoryDownloadHolder, second as String, third as Cover, first as Function1<*, *>, completion)
            8 -> CoroutineTask3(receiver as StoryDownloadHolder, first as LifecycleRef, second as String, third as Toolbar, completion, 8)
            9 -> {
                val task = CoroutineTask3(second as DataFlow, third as CollectPredicate, completion, 9)
                task.receiver = value
                task
            }
            10 -> {
                // this.third is passed uncast because case 10 treats it as an arbitrary initial
                // value or as NoValue.marker.
                val task = CoroutineTask3(first as DataFlow, second as SharedState, this.third, completion, 10)
                task.receiver = value
                task
            }
            11 -> CoroutineTask3(first as SharingMode, second as DataFlow, third as SharedState, receiver, completion)
            12 -> {
                val task = CoroutineTask3(second as RemoteLoader, third as String, completion, 12)
                task.receiver = value
                task
            }
            13 -> CoroutineTask3(second as SessionManager, third as Set<*>, completion, 13)
            14 -> CoroutineTask3(second as ReadingTracker, third as String, completion, 14)
            15 -> {
                val task = CoroutineTask3(third as MainActivity, completion, 15)
                task.receiver = value
                task
            }
            16 -> {
                val task = CoroutineTask3(first as ProgressController, second as ProgressTarget, third as TimedAnimation, completion, 16)
                task.receiver = value
                task
            }
            17 -> CoroutineTask3(receiver as OnboardingCoordinator, first as OnboardingStory, second as String, third as Fragment, completion, 17)
            18 -> CoroutineTask3(receiver as OnboardingStory, first as String, second as List<*>, third as String, completion, 18)
            19 -> {
                val task = CoroutineTask3(third as PageSnapshot, completion, 19)
                task.receiver = value
                task
            }
            20 -> {
                val task = CoroutineTask3(third as PageSnapshot, completion, 20)
                task.receiver = value
                task
            }
            21 -> CoroutineTask3(receiver as MutableValueState, first as MutableValueState, second as MutableValueState, third as LazyValue, completion, 21)
            22 -> CoroutineTask3(first as ReaderViewModel, second as ChapterRequest, third as ChapterSink, completion, 22)
            23 -> CoroutineTask3(receiver as String, first as MutableValueState, second as LazyValue, third as LazyValue, completion, 23)
            24 -> CoroutineTask3(second as MutexImpl, third as Function2<*, *, *>, completion, 24)
            25 -> CoroutineTask3(second as DialogManager, third as String, completion, 25)
            26 -> {
                val task = CoroutineTask3(first as Function1<*, *>, second as AtomicReference<*>, third as Function2<*, *, *>, completion, 26)
                task.receiver = value
                task
            }
            27 -> {
                val task = CoroutineTask3(second as FlowSink, third as Function2<*, *, *>, completion, 27)
                task.receiver = value
                task
            }
            28 -> CoroutineTask3(receiver as ScrollSource, first as MutableValueState, second as MutableValueState, third as MutableValueState, completion, 28)
            else -> CoroutineTask3(receiver as Uri?, first as MutableValueState, second as Context, third as MutableValueState, completion, 29)
        }
    }

    /**
     * Entry point. It creates a fresh copy through create, with p1 as the invocation argument and
     * p2 as the completion, then runs that copy once with Unit as the result. The return value is
     * either the body's result or COROUTINE_SUSPENDED. Case 6 passes p1 uncast; the other cases
     * cast it to the argument type their body reads.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                (create(p1 as InputScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            1 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            2 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            3 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            4 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            5 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            6 -> (create(p1, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            7 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            8 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            9 -> (create(p1 as FlowSink, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            10 -> (create(p1 as SharingCommand, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            11 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            12 -> (create(p1 as FlowSink, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            13 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            14 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            15 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            16 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            17 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            18 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            19 -> (create(p1 as ChannelScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            20 -> (create(p1 as FlowSink, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            21 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            22 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            23 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            24 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            25 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            26 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            27 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            28 -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
            else -> (create(p1 as TaskScope, p2 as TaskContinuation) as CoroutineTask3).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Case 0 runs LaunchedTask inside coroutineScope with the input scope and the
                    // three captured values. Returning from that scope, whether directly or on
                    // resume at label 1, is treated as unreachable.
                    val scope = receiver as InputScope
                    val task = LaunchedTask(scope, first as Function1<*, *>, second as InputHandler, third as InputConfig, null, 0)
                    label = 1
                    if (Scopes.coroutineScope(task, this) === suspended) {
                        return suspended
                    }
                }
                Unreachable.fail()
                return null
            }
            1 -> {
                val target = receiver
                val animatable = first as AnimatableValue
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Case 1: if the animation's target already equals the requested value,
                    // nothing animates and the callback is not called.
                    if (target == (animatable.targetState as ObservedState).getValue()) {
                        return Unit
                    }
                    val specState = second as MutableValueState
                    // The spec is read from its state at the moment the animation starts.
                    val spec = specState.getValue() as AnimSpec
                    label = 1
                    if (AnimatableValue.animateToDefault(animatable, target, spec, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback state is read only after the animation ends, so whichever callback
                // is current at completion receives the final value. A null callback is skipped.
                val callbackState = third as MutableValueState
                val callback = callbackState.getValue() as Function1<Any?, Any?>?
                if (callback != null) {
                    callback.invoke(animatable.currentValue())
                }
                return Unit
            }
            2 -> {
                // Case 2 moves the given cover to the front of its section. It puts that section
                // into the repository's list in place of the section with id "reading", saves the
                // list on the main dispatcher, and then writes the list as JSON to the cache file.
                val section = first as Section
                val covers = section.covers
                val repository = third as CatalogRepository
                val cover = second as Cover
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val list: ArrayList<Any?>
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val iterator = covers.iterator()
                    // Finds the position of the cover by id; -1 means the cover is not present.
                    var coverIndex = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            coverIndex = -1
                            break
                        }
                        if ((iterator.next() as Cover).id == cover.id) {
                            break
                        }
                        coverIndex++
                    }
                    val reordered = (covers as Collection<Any?>).toMutableList()
                    // Example: covers A, B, C with cover B become B, A, C, while an absent cover D
                    // gives D, A, B, C. The inserted element is always the given cover object,
                    // even when a matching id was found.
                    if (coverIndex != -1) {
                        reordered.removeAt(coverIndex)
                        reordered.add(0, cover)
                    } else {
                        reordered.add(0, cover)
                    }
                    val updatedSection = Section.withCovers(section, reordered)
                    // If there are no current sections, the body returns before anything is saved
                    // or written.
                    val sections = repository.sections.current() as List<*>? ?: return Unit
                    list = ArrayList<Any?>(sections)
                    var readingIndex = -1
                    var index = 0
                    for (item in list) {
                        if ((item as Section).id == "reading") {
                            readingIndex = index
                            break
                        }
                        index++
                    }
                    list[readingIndex] = updatedSection
                    val saveTask = SaveSectionsTask(repository, list, null, 5)
                    // The list is kept in receiver because the JSON write after the save needs it
                    // when the body resumes at label 1.
                    receiver = list
                    label = 1
                    if (CoroutineLaunchers.withContext(MainDispatcher.instance, saveTask, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    list = receiver as ArrayList<Any?>
                    ResultChecks.throwOnFailure(result)
                }
                val cache = repository.cacheFile
                val catalog = CatalogResponseResult(list)
                // The cache holds the same list that was saved, wrapped in CatalogResponseResult
                // and encoded with the repository's json instance.
                val json = repository.json.encode(CatalogResponseResult.serializer() as KSerializer<Any?>, catalog)
                val file = cache.file
                try {
                    OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { it.write(json) }
                } catch (e: IOException) {
                    // A failed write leaves an empty cache file behind when the file can still be
                    // opened.
                    try {
                        OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { it.write("") }
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            3 -> {
                // Case 3 converts the requested Rect to IntBounds with the same left, top, right
                // and bottom. It asks the handler to capture the session into those bounds, and
                // passes the returned bounds back to the consumer as a Rect. A failed capture
                // throws before the consumer is called.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val captured: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    captured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as ScrollCaptureHandler
                    val session = first as ScrollCaptureSession
                    val rect = second as Rect
                    val requested = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    captured = handler.captureImage(session, requested, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bounds = captured as IntBounds
                (third as Consumer<Any?>).accept(RectConversions.toRect(bounds))
                return Unit
            }
            4 -> {
                // Case 4 waits for awaitNotMet on the tracker and work spec. It stores the
                // returned number in the AtomicInteger, then cancels the future with interruption
                // allowed.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val reason: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    reason = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val tracker = receiver as ConstraintsTracker
                    val workSpec = first as WorkSpecification
                    label = 1
                    reason = ConstraintAwait.awaitNotMet(tracker, workSpec, this)
                    if (reason === suspended) {
                        return suspended
                    }
                }
                // The reason is set before cancel, so code that reacts to the cancellation can
                // already read it.
                val stopReason = (reason as Number).toInt()
                (second as AtomicInteger).set(stopReason)
                (third as ListenableFuture<*>).cancel(true)
                return Unit
            }
            5 -> {
                // Case 5 calls worker.a with the delegate, tracker and work spec and returns that
                // call's value, or COROUTINE_SUSPENDED if it suspends. On resume at label 1, the
                // delivered result is returned.
                var outcome: Any? = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val worker = receiver as ConstraintTrackingWorker
                    val delegate = first as DelegateWorker
                    val tracker = second as ConstraintsTracker
                    val workSpec = third as WorkSpecification
                    label = 1
                    val value = worker.a(delegate, tracker, workSpec, this)
                    if (value !== outcome) {
                        outcome = value
                    }
                }
                return outcome
            }
            6 -> {
                // Case 6 runs InvokeTask, with receiver's value and the function from first, under
                // the dispatcher in second, and discards that result. It then awaits the awaitable
                // in third and returns what it yields; at label 2 that value arrives as result.
                var outcome: Any? = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value = receiver
                    val dispatcher = second as DispatcherContext
                    val task = InvokeTask(value, first as Function1<*, *>, null)
                    label = 1
                    if (CoroutineLaunchers.withContext(dispatcher, task, this) === outcome) {
                        return outcome
                    }
                }
                val awaitable = third as Awaitable
                label = 2
                val awaited = awaitable.await(this)
                if (awaited !== outcome) {
                    outcome = awaited
                }
                return outcome
            }
            7 -> {
                // Case 7 checks whether the story is already stored. If it is not, the cover goes
                // to openCover with a callback that wraps onDone; if it is, a download popup menu
                // is shown for it.
                val onDone = first as Function1<*, *>
                val cover = third as Cover
                val holder = receiver as StoryDownloadHolder
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val stored: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    stored = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val downloads = holder.downloads()
                    val storyId = second as String
                    label = 1
                    stored = downloads.isStored(storyId, this)
                    if (stored === suspended) {
                        return suspended
                    }
                }
                if (stored as Boolean) {
                    val view = holder.activity.findViewById<View>(R.id.download)
                    val downloadPopup = PopupMenu(holder.activity, view)
                    // Menu.add takes group, item id, order and title, so the items get ids 4, 1, 3
                    // and 2, and findItem(2) below finds the delete item. The repair and
                    // in-progress items start disabled.
                    val repairItem = downloadPopup.menu.add(0, 4, 0, R.string.download_requires_repair)
                    repairItem.isEnabled = false
                    val refreshItem = downloadPopup.menu.add(0, 1, 1, R.string.download_refresh)
                    val progressItem = downloadPopup.menu.add(0, 3, 1, R.string.download_menu_in_progress)
                    progressItem.isEnabled = false
                    downloadPopup.menu.add(0, 2, 2, R.string.download_delete)
                    // The items' initial state comes from the download state map entry for
                    // cover.storyId, which is null when the map has no entry for that id.
                    StoryDownloadHolder.updateMenuItems(
                        repairItem,
                        refreshItem,
                        progressItem,
                        (holder.downloads().state.downloadStates.getValue() as Map<*, *>)[cover.storyId] as DownloadState?
                    )
                    // The job runs in the activity's lifecycle scope and holds the three items. It
                    // is handed to CancelOnDismiss, which becomes the popup's dismiss listener.
                    val job = CoroutineLaunchers.launch(
                        LifecycleScopes.of(holder.activity),
                        null,
                        null,
                        LaunchedTask(holder, cover, repairItem, refreshItem, progressItem, null, 6),
                        3
                    )
                    downloadPopup.setOnDismissListener(CancelOnDismiss(job, 28))
                    val deleteItem = downloadPopup.menu.findItem(2)
                    // The delete title is recolored by wrapping it in a SpannableString with a
                    // ForegroundColorSpan over its full length.
                    val title = SpannableString(deleteItem.title)
                    title.setSpan(
                        ForegroundColorSpan(holder.activity.getColor(R.color.delete_red)),
                        0,
                        title.length,
                        0
                    )
                    deleteItem.title = title
                    downloadPopup.setOnMenuItemClickListener(MenuClickHandler(holder, cover, onDone, 5))
                    downloadPopup.show()
                } else {
                    holder.openCover(cover, DownloadCallback(onDone, 0), false)
                }
                return Unit
            }
            8 -> {
                // Case 8 waits until the downloads are ready. It then calls repeatOnLifecycle with
                // STARTED and a ToolbarTask for the story id and toolbar, and returns only after
                // that call returns.
                val holder = receiver as StoryDownloadHolder
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val downloads = holder.downloads()
                    label = 1
                    if (downloads.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                val lifecycle = first as LifecycleRef
                val state = LifecycleState.STARTED
                val task = ToolbarTask(holder, second as String, third as Toolbar, null, 6)
                label = 2
                if (LifecycleRepeat.repeatOnLifecycle(lifecycle, state, task, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            9 -> {
                // Case 9 collects upstream through a WhileCollector built from the predicate and
                // the sink in receiver. An AbortFlowException counts as normal completion only
                // when its owner is this collector; one owned by any other collector is rethrown.
                val sink = receiver as FlowSink?
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val collector: WhileCollector
                var abort: AbortFlowException? = null
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = first as WhileCollector
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: AbortFlowException) {
                        abort = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val upstream = second as DataFlow
                    val predicate = third as CollectPredicate
                    collector = WhileCollector(predicate, sink)
                    try {
                        // receiver is cleared because the collector now holds the sink. The
                        // collector itself is kept in first for the resume.
                        receiver = null
                        first = collector
                        label = 1
                        if (upstream.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: AbortFlowException) {
                        abort = e
                    }
                }
                if (abort != null) {
                    if (abort.owner !== collector) {
                        throw abort
                    }
                    // After its own abort, the body still calls ensureActive before it returns
                    // Unit.
                    JobChecks.ensureActive(getContext())
                }
                return Unit
            }
            10 -> {
                // Case 10 reacts to the command in receiver by its ordinal. Ordinal 0 collects
                // upstream into the shared state, and ordinal 1 does nothing. Ordinal 2 resets the
                // replay cache when third is NoValue.marker, and otherwise emits third. Any other
                // ordinal fails with noBranch.
                val shared = second as SharedState
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val command = receiver as SharingCommand
                    val ordinal = command.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                WhenErrors.noBranch()
                                return null
                            }
                            if (third === NoValue.marker) {
                                shared.resetReplayCache()
                            } else {
                                shared.tryEmit(third)
                            }
                        }
                    } else {
                        val upstream = first as DataFlow
                        receiver = null
                        label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            11 -> {
                // Case 11 uses the mode in first to decide when to collect upstream into shared.
                // eagerly collects at once, at label 1. lazily waits for a subscription count
                // accepted by SubscriberCheck, at label 2, then collects, at label 3. Any other
                // mode feeds its distinct commands over the subscription count to collectLatest
                // with a case-10 body, at label 4.
                val upstream = second as DataFlow
                val shared = third as SharedState
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val mode = first as SharingMode
                    if (mode === SharingModes.eagerly) {
                        label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (mode !== SharingModes.lazily) {
                        val commands = FlowOperators.distinctUntilChanged(
                            mode.commands((shared as AbstractSharedState).subscriptionCount())
                        )
                        // The case-10 body gets upstream, shared, and the initial value from
                        // receiver as its first, second and third slots, and is built with no
                        // completion.
                        val task = CoroutineTask3(upstream, shared, receiver, null, 10)
                        label = 4
                        if (FlowTerminals.collectLatest(commands, task, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    // Wait for the first subscriber before collecting.
                    val subscriptions = (shared as AbstractSharedState).subscriptionCount()
                    val check = SubscriberCheck(2, 0, null)
                    label = 2
                    if (FlowSearch.awaitFirst(subscriptions, check, this) === suspended) {
                        return suspended
                    }
                }
                // Reached from label 0 only on the lazily path, or on resume at label 2.
                label = 3
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            12 -> {
                // Case 12 fetches the key in third from the loader's api and emits the fetched
                // value to the sink from receiver. The sink moves to first across the fetch. Both
                // slots are cleared before emitting, since nothing is needed after emit.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val sink: FlowSink
                val fetched: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sink = first as FlowSink
                    ResultChecks.throwOnFailure(result)
                    fetched = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    sink = receiver as FlowSink
                    val api = (second as RemoteLoader).api
                    val key = third as String
                    receiver = null
                    first = sink
                    label = 1
                    fetched = (api as RemoteApi).fetch(key, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                receiver = null
                first = null
                label = 2
                if (sink.emit(fetched, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            13 -> {
                // Case 13 loads a snapshot. If there is a matching pending item whose version tag
                // equals the snapshot's tag, it waits for the sync job, applies the snapshot, and
                // commits the pending item.
                val manager = second as SessionManager
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                var pending: PendingItem? = null
                var matched: Any? = null
                val snapshot: Snapshot
                val applied: Any?
                if (label == 3) {
                    snapshot = first as Snapshot
                    pending = receiver as PendingItem?
                    ResultChecks.throwOnFailure(result)
                    applied = result
                } else {
                    if (label == 2) {
                        snapshot = first as Snapshot
                        pending = receiver as PendingItem?
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val loaded: Any?
                        if (label != 0) {
                            if (label != 1) {
                                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            pending = receiver as PendingItem?
                            ResultChecks.throwOnFailure(result)
                            matched = pending
                            loaded = result
                        } else {
                            ResultChecks.throwOnFailure(result)
                            val candidate = manager.pendingItem
                            if (candidate != null) {
                                val keys = third as Set<*>
                                // A pending item counts only when the manager is enabled and the
                                // item's key is in the set from third. Otherwise matched stays
                                // null, and the body returns once the snapshot has loaded.
                                if (manager.isEnabled() && keys.contains(candidate.key as String)) {
                                    pending = candidate
                                    matched = pending
                                }
                            }
                            receiver = matched
                            label = 1
                            loaded = manager.loadSnapshot(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        snapshot = loaded as Snapshot
                        // syncFor is called for every loaded snapshot, before the match checks
                        // below.
                        val syncJob = manager.syncFor(snapshot)
                        val tag = snapshot.tag
                        if (matched == null) {
                            return Unit
                        }
                        val pendingTag = pending!!.version as VersionTag
                        // Both name and number must agree. Example: a pending tag with number 3
                        // against a snapshot tag with number 4 ends the body without waiting or
                        // applying.
                        if (pendingTag.name != tag.name || pendingTag.number != tag.number) {
                            return Unit
                        }
                        receiver = matched
                        first = snapshot
                        label = 2
                        if (syncJob.await(this) === suspended) {
                            return suspended
                        }
                    }
                    receiver = pending
                    first = snapshot
                    label = 3
                    applied = manager.applySnapshot(snapshot, this)
                    if (applied === suspended) {
                        return suspended
                    }
                }
                // The pending item is committed only if applySnapshot returned true and the
                // snapshot's generation still equals the manager's current generation. Otherwise
                // nothing is committed.
                if ((applied as Boolean) && snapshot.generation == manager.currentGeneration) {
                    manager.commit(pending)
                }
                return Unit
            }
            14 -> {
                // Case 14 loads the story. If it is not the tracker's current story and its saved
                // position points at a valid chapter, it loads the chapters and tracks a
                // ReadingPaused event under local-return for that chapter, stamped with the
                // current time.
                val storyId = third as String
                val tracker = second as ReadingTracker
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val position: ReadingPosition
                val story: Story
                val chapters: Any?
                if (label == 2) {
                    position = first as ReadingPosition
                    story = receiver as Story
                    ResultChecks.throwOnFailure(result)
                    chapters = result
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val repository = tracker.storyRepository.getValue() as StoryRepository
                        label = 1
                        loaded = (repository as StoryRepositoryImpl).loadStory(storyId, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    story = loaded as Story
                    // Nothing is tracked for a story that is already current.
                    if (tracker.currentStoryId == storyId) {
                        return Unit
                    }
                    // Any of these guards ends the body: an unparseable progress key, a total of 1
                    // or less, or an index outside 0 until chapterCount. Example: with
                    // chapterCount 10 the valid indexes are 0 to 9, so index 10 returns.
                    position = PositionParser.parse(story.progressKey()) ?: return Unit
                    if (position.total <= 1) {
                        return Unit
                    }
                    val chapterCount = story.chapterCount()
                    val index = position.chapterIndex()
                    if (index < 0 || index >= chapterCount) {
                        return Unit
                    }
                    val loader = tracker.chapterLoader.getValue() as ChapterLoader
                    // The story and position are kept in receiver and first because the event
                    // needs both after loadChapters.
                    receiver = story
                    first = position
                    label = 2
                    chapters = loader.loadChapters(story, this)
                    if (chapters === suspended) {
                        return suspended
                    }
                }
                val list = chapters as List<*>
                // getOrNull handles a list shorter than chapterCount: if the chapter is missing,
                // nothing is tracked.
                val chapter = list.getOrNull(position.chapterIndex()) as Chapter?
                if (chapter != null) {
                    tracker.track(
                        "local-return",
                        ReadingTracker.buildEvent(ReadingEvent.ReadingPaused, story, chapter, System.currentTimeMillis())
                    )
                }
                return Unit
            }
            15 -> {
                // Case 15 runs the start-screen flow for the activity in third, with the scope in
                // receiver. It refreshes the user, runs the pending startup task once, and loads
                // the user and a story id. On a cold start without a parsed deep link, it waits
                // for StartScreenTask within the 5000L limit. It then either launches onboarding
                // or shows the main screen.
                val activity = third as MainActivity
                val scope = receiver as TaskScope?
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                run startScreen@{
                    val user: ParseUser
                    val storyId: String
                    val openResult: Any?
                    if (label == 4) {
                        storyId = second as String
                        user = first as ParseUser
                        ResultChecks.throwOnFailure(result)
                        openResult = result
                    } else {
                        val loaded: Any?
                        if (label == 3) {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        } else {
                            if (label != 2) {
                                if (label == 0) {
                                    ResultChecks.throwOnFailure(result)
                                    Tracing.mark(activity.tracer, "manageStartScreen")
                                    receiver = scope
                                    label = 1
                                    if (UserService.Companion.refresh(this) === suspended) {
                                        return suspended
                                    }
                                } else if (label == 1) {
                                    ResultChecks.throwOnFailure(result)
                                } else if (label == 5) {
                                    ResultChecks.throwOnFailure(result)
                                    return Unit
                                } else {
                                    Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                // The flag is cleared before the startup task runs, so a later
                                // pass through this body does not run the task again, even if it
                                // fails.
                                if (activity.pendingStartup) {
                                    activity.pendingStartup = false
                                    val startupTask = activity.startupTask.getValue() as StartupTask
                                    receiver = scope
                                    label = 2
                                    if (startupTask.run(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } else {
                                ResultChecks.throwOnFailure(result)
                            }
                            receiver = scope
                            label = 3
                            loaded = activity.loadUser(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        val pair = loaded as Pair<*, *>
                        user = pair.first as ParseUser
                        storyId = pair.second as String
                        // Warm starts, and starts with a parsed deep link, skip the wait and go
                        // straight to showMainScreen.
                        if (!activity.isColdStart) {
                            return@startScreen
                        }
                        val deepLinkParser = activity.deepLinkParser.getValue() as DeepLinkParser
                        val intent = activity.intent
                        val uri = intent?.data
                        if (deepLinkParser.parse(uri) != null) {
                            return@startScreen
                        }
                        val waitTask = StartScreenTask(activity, null, 0)
                        receiver = scope
                        first = user
                        second = storyId
                        label = 4
                        // user and storyId go into first and second because they are needed after
                        // the wait; a timeout yields null.
                        openResult = Timeouts.withTimeoutOrNull(5000L, waitTask, this)
                        if (openResult === suspended) {
                            return suspended
                        }
                    }
                    val outcome = openResult as StoryOpenResult?
                    if ((outcome ?: StoryOpenResult.StoryNotOpened) == StoryOpenResult.StoryNotOpened) {
                        val properties = UserService.Companion.userProperties()
                        val genres = properties?.genres
                        var story = UserService.Companion.onboardingStory()
                        if (story != null) {
                            if (story.userId != user.objectId) {
                                story = null
                            }
                            if (story != null) {
                                // The launched job is kept in activity.onboardingJob. genres is
                                // null when no user properties are available.
                                activity.onboardingJob = CoroutineLaunchers.launch(
                                    scope, null, null, LaunchedTask(activity, story, storyId, user, genres, null, 12), 3
                                )
                                return Unit
                            }
                        }
                        return Unit
                    }
                }
                // The slots are cleared before the last suspension, since nothing follows
                // showMainScreen.
                receiver = null
                first = null
                second = null
                label = 5
                if (activity.showMainScreen(this) === suspended) {
                    return suspended
                }
                return Unit
            }
            16 -> {
                // Case 16 compares the controller's current target with target. If they differ, it
                // runs SnapTask through MutatorLocks.mutate on the controller's mutex, or does
                // nothing when there is no animation. If they are equal, it animates from the
                // current progress with a tween whose length scales with that progress.
                val target = second as ProgressTarget
                val controller = first as ProgressController
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as TaskScope
                    if ((controller.currentTarget as ObservedState).getValue() != target) {
                        // label is set before the null check, so a null animation simply ends with
                        // Unit at label 1.
                        label = 1
                        val animation = controller.animation
                        val outcome: Any?
                        if (animation == null) {
                            outcome = Unit
                        } else {
                            val mutated = MutatorLocks.mutate(controller.mutex, SnapTask(animation, controller, target, null), this)
                            outcome = if (mutated !== suspended) Unit else mutated
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    } else {
                        // Example: durationNanos of 400,000,000 gives 400 ms. With progress 0.25,
                        // the tween's first argument is 0.25 × 400 = 100, truncated to Int.
                        val durationMillis = ((third as TimedAnimation).durationNanos.getValue() as Number).toLong() / 1000000L
                        val progress = controller.progress()
                        val spec = Tweens.tween((controller.progress() * durationMillis).toInt(), 0, null, 6)
                        val updater = ProgressUpdater(scope, controller, target, 9)
                        label = 2
                        if (Animations.animate(progress, 0.0f, 0.0f, spec, updater, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                return Unit
            }
            17 -> {
                // Case 17 drives an onboarding story through stages. Each stage is guarded by
                // resumeAt, so a resume skips the stages already done. The stages are: check;
                // open, at label 2; log and mark completed, at label 3; dismiss the overlay and
                // finish, at label 4; then await a background job, at label 5.
                val storyId = second as String
                val fragment = third as Fragment
                val story = first as OnboardingStory
                val coordinator = receiver as OnboardingCoordinator
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val resumeAt = label
                // Labels outside 0 to 5 are unknown to this body.
                if (resumeAt < 0 || resumeAt > 5) {
                    Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (resumeAt == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    // At label 5, an Exception from the awaited job is not reported: the body
                    // calls ensureActive and returns Unit.
                    if (resumeAt == 5) {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Exception) {
                            JobChecks.ensureActive(getContext())
                        }
                        return Unit
                    }
                    if (resumeAt == 0) {
                        coordinator.checkStory(story)
                        label = 1
                        // Unit is never COROUTINE_SUSPENDED, so this step always continues
                        // straight to the next stage.
                        if (Unit === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                    // Example: resuming with label 3 after markCompleted skips the blocks for
                    // resumeAt ≤ 1 and ≤ 2, and continues with dismissOverlay.
                    if (resumeAt <= 1) {
                        coordinator.checkStory(story)
                        // Open the story only while this fragment is visible and focused.
                        if (coordinator.host.navigator.currentFragment(true) !== fragment ||
                            fragment.lifecycle.currentState.compareTo(LifecycleState.RESUMED) < 0
                        ) {
                            return Unit
                        }
                        // The story also needs a shown view that has window focus. If any of these
                        // checks fails, the body ends without opening the story or logging
                        // anything.
                        val view = fragment.view
                        if (view == null || !view.isShown) {
                            return Unit
                        }
                        val focusView = fragment.view
                        if (focusView == null || !focusView.hasWindowFocus()) {
                            return Unit
                        }
                        val opener = coordinator.storyOpener()
                        label = 2
                        if (opener.open(story, storyId, this) === suspended) {
                            return suspended
                        }
                    }
                    if (resumeAt <= 2) {
                        coordinator.checkStory(story)
                        coordinator.services.analytics.logStage(story, StoryStage.COMPLETED, storyId)
                        label = 3
                        if (coordinator.markCompleted(story, this) === suspended) {
                            return suspended
                        }
                    }
                    if (resumeAt <= 3) {
                        coordinator.host.dismissOverlay()
                        label = 4
                        if (coordinator.finish(story, this) === suspended) {
                            return suspended
                        }
                    }
                    // The background job is started with async in UserService.scope, and then
                    // awaited here.
                    try {
                        label = 5
                        val outcome = CoroutineLaunchers.async(
                            UserService.scope, null, null, BackgroundJob(story, storyId, null, 17), 3
                        ).await(this)
                        if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        JobChecks.ensureActive(getContext())
                    }
                } catch (e: Exception) {
                    JobChecks.ensureActive(getContext())
                    if (story == UserService.Companion.onboardingStory()) {
                        val analytics = coordinator.services.analytics
                        val message = coordinator.host.getString(R.string.onboarding_story_error)
                        analytics.reportError(story, message)
                    }
                }
                return Unit
            }
            18 -> {
                // Case 18 saves onboarding answers for the story in receiver. It builds a map with
                // the keys age_bin and preffered_genres from a copy of the genre list, and passes
                // the source string from third.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val story = receiver as OnboardingStory
                    val pairs = arrayOfNulls<Pair<*, *>>(2)
                    val ageBin = first as String
                    pairs[0] = Pair("age_bin", ageBin)
                    val genres = (second as List<*>).toList()
                    pairs[1] = Pair("preffered_genres", genres)
                    val answers = Maps.mapOf(pairs)
                    val source = third as String
                    label = 1
                    if (UserService.Companion.saveOnboardingAnswers(story, answers, source, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            19 -> collectPageEvents(result)
            20 -> {
                // Case 20 reads a snapshot of the load states under the state holder's lock, and
                // emits it as a LoadStateUpdate to the sink from receiver.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val sink: FlowSink
                val mutex: MutexImpl
                val holder: StateHolder
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sink = second as FlowSink
                    mutex = first as MutexImpl
                    holder = receiver as StateHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    sink = receiver as FlowSink
                    holder = (third as PageSnapshot).stateHolder
                    mutex = holder.lock
                    // The holder, lock and sink are stored before the lock call, so a resume at
                    // label 1 can restore them.
                    receiver = holder
                    first = mutex
                    second = sink
                    label = 1
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                }
                // The lock is released in finally before emit, so it is never held across the
                // suspending emit.
                val loadStates = try {
                    holder.state.loadStates.snapshot()
                } finally {
                    mutex.unlock(null)
                }
                val update = LoadStateUpdate(loadStates, null)
                receiver = null
                first = null
                second = null
                label = 2
                if (sink.emit(update, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            21 -> loadAuthorizedName(result)
            22 -> loadChapter(result)
            23 -> refreshStory(result)
            24 -> runLocked(result)
            25 -> showLanguageDialog(result)
            26 -> runExclusive(result)
            27 -> produceAndForward(result)
            28 -> collectSnapshots(result)
            else -> {
                // The default case, 29, loads a bitmap from the uri in receiver on the background
                // dispatcher. It puts the bitmap in first's state and saves it under a fixed file
                // name with SaveCallback. At the end, the pending state in third is cleared if it
                // still holds this uri.
                val context = second as Context
                val uri = receiver as Uri?
                val pendingState = third as MutableValueState
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0 && label != 1 && label != 2) {
                    Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // A null uri returns at once and leaves the pending state untouched.
                    if (uri == null) {
                        return Unit
                    }
                }
                try {
                    if (label == 2) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val loaded: Any?
                        if (label == 1) {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        } else {
                            val loadTask = BitmapLoadTask(uri, context, null, 1)
                            label = 1
                            loaded = CoroutineLaunchers.withContext(BackgroundDispatcher.instance, loadTask, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        // A null bitmap skips both the state update and the save, but the pending
                        // state is still cleared below.
                        val bitmap = loaded as Bitmap?
                        if (bitmap != null) {
                            (first as MutableValueState).setValue(bitmap)
                            val callback = SaveCallback(12)
                            label = 2
                            if (BitmapFiles.save(bitmap, context, "bg_personal_account_pic.jpg", callback, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Clearing only when the pending value still equals this uri leaves a newer
                    // pick alone. Example: if uri B was set while A loaded, A's finish leaves B in
                    // place. The same check runs on failure, before the error is rethrown.
                    if (pendingState.getValue() == uri) {
                        pendingState.setValue(null)
                    }
                    throw e
                }
                if (pendingState.getValue() == uri) {
                    pendingState.setValue(null)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a case-6 body. The dispatcher goes to second, the awaitable to third and the function
     * to first, matching the slots that case 6 and create read.
     */
    constructor(
        dispatcher: DispatcherContext,
        awaitable: Awaitable,
        function: Function1<*, *>,
        continuation: TaskContinuation?
    ) : super(2, continuation) {
        caseId = 6
        second = dispatcher
        third = awaitable
        first = function
    }

    /**
     * Builds a case-7 body: the holder goes to receiver, the story id to second, the cover to
     * third and the completion function to first.
     */
    constructor(
        holder: StoryDownloadHolder,
        storyId: String,
        cover: Cover,
        function: Function1<*, *>,
        continuation: TaskContinuation?
    ) : super(2, continuation) {
        caseId = 7
        receiver = holder
        second = storyId
        third = cover
        first = function
    }

    /**
     * Constructor for bodies that capture one value, kept in third; create uses it for cases 15,
     * 19 and 20.
     */
    constructor(value: Any?, continuation: TaskContinuation?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        third = value
    }

    /**
     * Constructor for bodies that capture two values, kept in second and third. first and receiver
     * start as null.
     */
    constructor(value: Any?, other: Any?, continuation: TaskContinuation?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        second = value
        third = other
    }

    /**
     * Stores three captured values in first, second and third. receiver stays free for the
     * invocation argument or a spilled local.
     */
    constructor(
        value: Any?,
        other: Any?,
        last: Any?,
        continuation: TaskContinuation?,
        caseId: Int
    ) : super(2, continuation) {
        this.caseId = caseId
        first = value
        second = other
        third = last
    }

    /**
     * Stores four captured values, the first of them in receiver. create uses it for bodies whose
     * receiver is a captured object rather than the invocation argument.
     */
    constructor(
        target: Any?,
        value: Any?,
        other: Any?,
        last: Any?,
        continuation: TaskContinuation?,
        caseId: Int
    ) : super(2, continuation) {
        this.caseId = caseId
        receiver = target
        first = value
        second = other
        third = last
    }
}
