package unnamed;

/** The transport's global metrics (datatransport's GlobalMetrics): its one field, the storage metrics. */
public final class StorageMetricsWrapper {
    public final Object storageMetrics;

    public StorageMetricsWrapper(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
