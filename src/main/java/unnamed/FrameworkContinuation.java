/*
 * Suspension frame for CatalogRepository.addDownloadedSection. Resuming it stores the result,
 * flags label, and re-enters that method with this frame so it can continue from the saved step.
 */
package unnamed;

import java.util.ArrayList;

import fenbenor.me.framework.CatalogRepository;

public final class FrameworkContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final CatalogRepository owner;
    public ArrayList items;
    public String tag;

    public FrameworkContinuation(CatalogRepository catalogRepository, ContinuationFrame completion) {
        super(completion);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the re-entered method treats this frame as a resumption
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addDownloadedSection(null, this);
    }
}
