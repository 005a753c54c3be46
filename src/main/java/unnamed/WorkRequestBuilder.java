package unnamed;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.model.WorkSpec;

/**
 * A one-time work request for a worker class whose work spec (constraints, input) the caller sets
 * directly before {@link #build()}. Java reaches the spec that androidx.work keeps internal to
 * Kotlin.
 */
public final class WorkRequestBuilder {
    private final OneTimeWorkRequest.Builder builder;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public WorkSpec getWorkSpec() {
        return builder.getWorkSpec$work_runtime_release();
    }

    /** Sets the work's input data. */
    public WorkRequestBuilder setInputData(Data inputData) {
        builder.setInputData(inputData);
        return this;
    }

    public OneTimeWorkRequest build() {
        return builder.build();
    }
}
