package unnamed

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * Small helpers that MultiTask and UiHelpers name: task races, plain executors, ranges, and the
 * library types their cases cast to.
 */
typealias CompletableResult = kotlinx.coroutines.CompletableDeferred<Any?>
typealias ContentPickerLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
typealias PendingAction = () -> Any?
typealias AtomicCounter = java.util.concurrent.atomic.AtomicInteger

/** Runs each task at once on the thread that hands it over. */
class TaskExecutor(@Suppress("UNUSED_PARAMETER") kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

/**
 * The step each of two racing tasks runs when it ends: the first success or failure settles the
 * shared result; a task that ends cancelled cancels the race once the other has ended too.
 */
class FirstResultContinuation(
    private val result: TaskCompletionSource<Any?>,
    private val finished: AtomicBoolean,
    private val cancellation: CancellationTokenSource,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        val failure = task.exception
        if (task.isSuccessful) {
            result.trySetResult(task.result)
        } else if (failure != null) {
            result.trySetException(failure)
        } else if (finished.getAndSet(true)) {
            cancellation.cancel()
        }
        return Tasks.forResult(null)
    }
}

object IntRanges {
    /** The indices from start up to, not including, end. */
    @JvmStatic
    fun range(start: Int, end: Int): IntRange = start until end
}

/** An element of a descriptor as "name: serial name of its descriptor". */
class ElementNameFormatter(private val descriptor: SerialDescriptor, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Any?) -> CharSequence {
    override fun invoke(index: Any?): CharSequence {
        val i = index as Int
        return descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName
    }
}

/** Throws the job's cancellation when the context's job is no longer active. */
fun Jobs.checkActive(context: CoroutineContext) = context.ensureActive()

/** kotlinx.coroutines' cancellable continuation as the decompiled state machines make it. */
typealias CancellableContinuation = CancellableWaiter<Any?>

/**
 * Hands a finished future's outcome to the waiting coroutine: its value, the cause of its failure,
 * or a cancellation when the future was cancelled.
 */
class FutureCompletionListener(
    private val future: com.google.common.util.concurrent.ListenableFuture<*>,
    private val continuation: CancellableWaiter<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resumeWith(Result.success(com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future)))
        } catch (e: java.util.concurrent.ExecutionException) {
            continuation.resumeWith(Result.failure(e.cause ?: e))
        }
    }
}
