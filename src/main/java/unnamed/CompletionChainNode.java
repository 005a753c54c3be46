/*
 * Records once, at construction, whether any job reached by walking parent links from this node is
 * already completed. The walk starts after initParent(job) and reads each link with a volatile
 * Unsafe read at PARENT_OFFSET. isCompleted reports the stored flag and never checks again.
 */
package unnamed;

import sun.misc.Unsafe;

public class CompletionChainNode extends CoroutineJobHandle implements CompletableJobHandle {

    public final boolean hasCompletedAncestor;

    public CompletionChainNode(GuestSessionService job) {
        super(true);
        boolean result = true;
        initParent(job);
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        long offset = CoroutineJobHandle.PARENT_OFFSET;
        // Only a ParentLinkNode leads to a job. Any other link object, or null, leaves startingJob
        // null, and the flag ends up false.
        ParentLink link = (ParentLink) unsafe.getObjectVolatile(this, offset);
        JobNodeBase startingJob;
        if (link instanceof ParentLinkNode) {
            startingJob = (ParentLinkNode) link;
        } else {
            startingJob = null;
        }

        if (startingJob != null) {
            CoroutineJobHandle startingJobObject = startingJob.getJob();
            if (startingJobObject != null) {
                // Each pass tests the current job, then reads that job's own parent link. The walk
                // ends true at the first completed job, or false at a link that is not a
                // ParentLinkNode or that yields a null job. Example: this node's parent is A, A's
                // parent is B, and only B is completed; A is tested, then B, and the flag becomes
                // true.
                do {
                    if (startingJobObject.isCompleted()) {
                        this.hasCompletedAncestor = result;
                        return;
                    }

                    ParentLink nextLink = (ParentLink) UnsafeHolder.UNSAFE.getObjectVolatile(startingJobObject, offset);
                    JobNodeBase nextJob;
                    if (nextLink instanceof ParentLinkNode) {
                        nextJob = (ParentLinkNode) nextLink;
                    } else {
                        nextJob = null;
                    }

                    if (nextJob == null) {
                        break;
                    }

                    startingJobObject = nextJob.getJob();
                } while (startingJobObject != null);
            }
        }

        result = false;
        this.hasCompletedAncestor = result;
    }

    @Override
    public boolean isCompleted() {
        // Fixed at construction, so an ancestor that completes later does not change it.
        return this.hasCompletedAncestor;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }
}
