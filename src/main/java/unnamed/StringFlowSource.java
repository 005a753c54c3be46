package unnamed;

public final class StringFlowSource {
    public final CommentSource repository;

    public StringFlowSource(CommentSource repository2) {
        this.repository = repository2;
    }

    /**
     * Each call builds a new flow chain for str, and CatchingFlow routes its errors to
     * DataStoreErrorHandler. Lost: the chain's block (kind 10 of a merged suspend block) and its
     * flow stages are not in the tree, and nothing calls this, so it throws.
     */
    public final kotlinx.coroutines.flow.Flow<Object> invoke(String str) {
        throw new kotlin.NotImplementedError("StringFlowSource's flow of " + str + " is lost");
    }
}
