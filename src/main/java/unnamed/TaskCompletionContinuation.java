/*
 * Bolts task continuation with two modes chosen by the constructor's int. Mode 0 completes a
 * cancellable coroutine held in target, using the task held in extra. Any other mode logs the
 * finished task under the method name in target and then hands its result and error to an optional
 * Function2 held in extra. Both modes return null.
 */
package unnamed;

import com.parse.ParseException;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import kotlin.jvm.functions.Function2;

public final class TaskCompletionContinuation implements Continuation {
   public final int mode;
   public final Object target;
   public final Object extra;

   public TaskCompletionContinuation(int mode, Object target, Object extra) {
      this.mode = mode;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Object then(Task routineTask) {
      kotlinx.coroutines.CancellableContinuation continuation;
      Task task;
      String method;
      switch (this.mode) {
         case 0:
            task = (Task)this.extra;
            continuation = (kotlinx.coroutines.CancellableContinuation)this.target;
            // A faulted task resumes with a failure that wraps the error, a cancelled one cancels
            // with no cause, and any other outcome resumes with the result.
            if (routineTask.isFaulted()) {
               Exception cause = task.getError();
               continuation.resumeWith(kotlin.ResultKt.createFailure((Throwable)cause));
            } else if (routineTask.isCancelled()) {
               continuation.cancel((Throwable)null);
            } else {
               Object result = task.getResult();
               continuation.resumeWith(result);
            }
            break;
         default:
            // Any error that is not a ParseException is wrapped, so the log and the callback only
            // ever see a ParseException or null.
            Exception taskError = routineTask.getError();
            ParseException parseError;
            if (taskError == null) {
               parseError = null;
            } else if (taskError instanceof ParseException) {
               parseError = (ParseException)taskError;
            } else {
               parseError = new ParseException((Throwable)taskError);
            }

            method = (String)this.target;
            if (parseError != null) {
               AppLogger.error("PCloud", method.concat(" error result"), (Throwable)parseError);
            } else {
               Object[] args = new Object[1];
               Object result = routineTask.getResult();
               args[0] = method + " called, result: " + result;
               AppLogger.info("PCloud", args);
            }

            Function2 callback = (Function2)this.extra;
            // The callback is optional; when present it gets the task result and the error, which
            // is null on success.
            if (callback != null) {
               Object taskResult = routineTask.getResult();
               callback.invoke(taskResult, parseError);
            }
      }

      return null;
   }
}
