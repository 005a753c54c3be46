// The app's suspend functions called with an explicit continuation, as the decompiled continuations and suspend
// lambdas call them (Kotlin source cannot pass the continuation; Java calls the compiled form).
package unnamed;

import com.parse.boltsinternal.Task;
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker;
import kotlin.coroutines.Continuation;

public final class ExplicitContinuationCalls {
    private ExplicitContinuationCalls() {}

    /** OnboardingRepository.loadCurrentRecord: the record or the suspension marker. */
    public static Object loadCurrentRecord(OnboardingRepository repository, OnboardingOwner owner, Continuation continuation) {
        return repository.loadCurrentRecord(owner, continuation);
    }

    /** TaskAwait.await: the task's result or the suspension marker. */
    public static Object await(Task task, Continuation continuation) {
        return TaskAwait.await(task, continuation);
    }

    /** VkIdLogoutWorker.doWork: the work's result or the suspension marker. */
    public static Object doWork(VkIdLogoutWorker worker, Continuation continuation) {
        return worker.doWork(continuation);
    }
}
