/*
 * Job completion listener that, once the job finishes, selects that job in the select session with
 * Unit as the result.
 */
package unnamed;

import kotlin.Unit;

public final class UnitResumeCallback extends JobListenerNode {
    public final CoroutineJobHandle job;
    public final SelectSession select;

    public UnitResumeCallback(CoroutineJobHandle job, SelectSession select) {
        super();
        this.job = job;
        this.select = select;
    }

    @Override
    public final boolean handlesCancellation() {
        return false;
    }

    @Override
    public final void onJobCompleted(Throwable th) {
        // The completion throwable is ignored; normal and exceptional completion select the same
        // Unit result.
        CoroutineJobHandle job = this.job;
        Unit unit = Unit.INSTANCE;
        this.select.select(job, unit);
    }
}
