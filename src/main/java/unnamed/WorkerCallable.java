/*
 * Runs one of two steps for a worker, chosen by kind. Kind 0 returns true when execution should
 * not go ahead, either because the record is not enqueued or because it is early, and false when
 * it should run. The other kind claims an enqueued record through the DAO by setting it to RUNNING
 * and resetting its stop reason, and returns whether that claim happened.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkerCallable implements Callable {
  public final int kind;
  public final WorkRunner worker;

  public WorkerCallable(WorkRunner worker, int kind) {
    this.kind = kind;
    this.worker = worker;
  }

  @Override
  public final Object call() {
    int kind = this.kind;
    WorkRunner worker = this.worker;

    switch (kind) {
      case 0:
        {
          WorkRecord record = worker.workRecord;
          String workerName = record.workerName;
          WorkStatus status = record.status;
          WorkStatus enqueued = WorkStatus.ENQUEUED;
          Boolean result;
          // Any status other than ENQUEUED means there is nothing to run, so the worker is told to
          // stop.
          if (status != enqueued) {
            String tag = WorkRunnerLog.TAG;
            WorkLogger.get().debug(tag, workerName + " is not in ENQUEUED state. Nothing more to do");
            result = Boolean.TRUE;
          } else if (!record.isPeriodic() && (record.status != enqueued || record.attemptCount <= 0)
              || System.currentTimeMillis() >= record.nextRunTime()) {
            // The status is known to be ENQUEUED here, so execution goes ahead for a non-periodic
            // record with no prior attempts, or once the current time reaches nextRunTime. For
            // example, a retry with attemptCount 1 whose nextRunTime is still ahead is delayed.
            result = Boolean.FALSE;
          } else {
            WorkLogger.get().debug(WorkRunnerLog.TAG,
                "Delaying execution for " + workerName + " because it is being executed before schedule.");
            result = Boolean.TRUE;
          }
          return result;
        }
      default:
        {
          WorkRecordDao dao = worker.recordDao;
          String id = worker.recordId;

          // Only an ENQUEUED record is claimed; any other status returns false and writes nothing.
          WorkStatus state = dao.getStatus(id);
          if (state != WorkStatus.ENQUEUED) return false;

          WorkStatus newState = WorkStatus.RUNNING;
          dao.setStatus(newState, id);

          ((Number) StreamsKt.runQuery(dao.database, false, true, new QueryAction(id, 27))).intValue();
          int stopReason = -256;
          dao.setStopReason(stopReason, id);
          return true;
        }
    }
  }
}
