/*
 * Holds the locals of the owner's estimateDownloadSize across suspensions; on resume it stores the
 * result, sets the sign bit of suspendFlags and re-enters estimateDownloadSize with this
 * continuation.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ScanContinuation extends SuspendContinuation {
    public final StoryDownloadEngine owner;
	public int suspendFlags;
	public HashMap cache;
	public Iterator iterator;
	public File directory;
	public List entries;
	public long deadline;
	public String key;
	public DownloadRequest cursor;
	public long startTime;


	public ScanContinuation(StoryDownloadEngine this$0, SuspendContinuation continuation) {
        super(continuation);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Only the top bit is set; the lower bits of suspendFlags keep their values.
		suspendFlags |= Integer.MIN_VALUE;
		return owner.estimateDownloadSize(null, 0L, null, null, null, this);
    }

	public Object result;
}
