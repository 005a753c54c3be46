/*
 * Builds a handled flow per key: a LoadBlock bound to this factory and the key is wrapped in a
 * BlockFlow, adapted, and paired with a FlowHandler.
 */
package unnamed;

public final class FlowFactory {
    public final DataSource dataSource;

    public FlowFactory(DataSource dataSource) {
        // getClass() serves as a null check, failing fast with NullPointerException.
        dataSource.getClass();
        this.dataSource = dataSource;
    }

    public final HandledFlow createFlow(String key) {
        key.getClass();
        LoadBlock loadBlock = new LoadBlock(this, key, null, 12);
        BlockFlow blockFlow = new BlockFlow(loadBlock);
        FlowAdapter flowAdapter = new FlowAdapter(blockFlow, 3);
        FlowHandler flowHandler = new FlowHandler(3, 0, null);
        return new HandledFlow(flowAdapter, flowHandler, 1);
    }
}
