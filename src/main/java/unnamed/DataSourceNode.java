package unnamed;

public interface DataSourceNode extends DiAware {

    DataSource getSource();

    /**
     * A node acts as its own DI provider and returns itself.
     */
    @Override
    default DataSourceNode getDi() {
        return this;
    }
}
