package unnamed;

public final class StringFlowSource {
    public final CommentSource repository;

    public StringFlowSource(CommentSource repository2) {
        this.repository = repository2;
    }

    /**
     * Each call builds a new flow chain for str, and CatchingFlow routes its errors to
     * DataStoreErrorHandler.
     */
    public final CatchingFlow invoke(String str) {
        FlowStage flow = new FlowStage(new BlockFlow(new SuspendBlock(this, str, null, 10)), 3);
        DataStoreErrorHandler h = new DataStoreErrorHandler(3, 0, null);
        return new CatchingFlow(flow, h, 1);
    }
}
