/*
 * Interface exposing a DataSource that returns itself as its own DI container.
 */
package unnamed;

public interface DataSourceNode extends org.kodein.di.DI {

    DataSource getSource();

    @Override
    default DataSourceNode getDi() {
        return this;
    }
}
