package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A scheduled executor whose submitted and scheduled tasks come back as ListenableFuture
 * (ListenableScheduledExecutor implements it over a plain ScheduledExecutorService).
 */
public interface ListenableExecutorService extends ScheduledExecutorService {
}
