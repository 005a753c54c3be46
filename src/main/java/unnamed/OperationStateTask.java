/*
 * Coroutine body that either deletes or loads a stored account-deletion operation state, depending
 * on the mode given at construction. create and invoke build a fresh task with the same storage
 * and a mode normalized to 0 or 1, then run it at once. Both modes hold the storage lock while
 * touching the file, so two such tasks on one storage never overlap. Loading parses a JSON record
 * into an OperationState, or returns null when neither the file nor its backup exists.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class OperationStateTask extends SuspendLambdaBase implements Function2 {
    // 0 deletes the stored operation state, any other value reads it
    public final int mode;
    public final AccountDeletionStorage storage;

    public OperationStateTask(AccountDeletionStorage storage, SuspendContinuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.storage = storage;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        int mode = this.mode;
        AccountDeletionStorage storage = this.storage;
        switch (mode) {
            case 0:
                return new OperationStateTask(storage, continuation, 0);
            default:
                return new OperationStateTask(storage, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int mode = this.mode;
        CoroutineScope taskScope = (CoroutineScope) scope;
        SuspendContinuation completion = (SuspendContinuation) continuation;
        switch (mode) {
            case 0:
                return ((OperationStateTask) create(taskScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((OperationStateTask) create(taskScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (mode) {
                case 0:
                    {
                        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                        // A failure result passed in is thrown before any file work.
                        ResultChecks.throwOnFailure(result);
                        AccountDeletionStorage storage = this.storage;
                        // The delete runs under the same lock as the read, so a read here never
                        // sees the file partway through this task's delete.
                        synchronized (storage.lock) {
                            storage.file.delete();
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                        ResultChecks.throwOnFailure(result);
                        AccountDeletionStorage storage = this.storage;
                        OperationState state;
                        synchronized (storage.lock) {
                            boolean exists = storage.file.getBaseFile().exists();
                            state = null;
                            // a leftover backup file also counts as stored state
                            read: {
                                if (!exists) {
                                    String backupPath = storage.file.getBaseFile().getPath() + ".bak";
                                    if (!new File(backupPath).exists()) {
                                        break read;
                                    }
                                }
                                // Reads the full contents as UTF-8 text and parses them as one
                                // JSON object.
                                byte[] bytes = storage.file.readFully();
                                Charset charset = Charsets.UTF_8;
                                String json = new String(bytes, charset);
                                JSONObject object = new JSONObject(json);
                                // operationId, oldUserId, nextCounter and phase are required.
                                // getLong, getString and getInt throw JSONException when a key is
                                // missing, and valueOf throws IllegalArgumentException when the
                                // phase name matches no OperationPhase constant.
                                long operationId = object.getLong("operationId");
                                String oldUserId = object.getString("oldUserId");
                                int nextCounter = object.getInt("nextCounter");
                                String phaseName = object.getString("phase");
                                OperationPhase phase = OperationPhase.valueOf(phaseName);
                                String newUserIdValue = object.optString("newUserId");
                                // optString returns an empty string for a missing key. The value
                                // is kept only when StringsKt.S returns false for it; otherwise
                                // null is stored, and the same applies to guestAttemptId.
                                String newUserId = !StringsKt.S(newUserIdValue) ? newUserIdValue : null;
                                String guestAttemptIdValue = object.optString("guestAttemptId");
                                String guestAttemptId = !StringsKt.S(guestAttemptIdValue) ? guestAttemptIdValue : null;
                                state = new OperationState(operationId, oldUserId, nextCounter, phase, newUserId, guestAttemptId);
                            }
                        }
                        return state;
                    }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrow unchanged, so JSON errors reach
            // the caller as they were thrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
