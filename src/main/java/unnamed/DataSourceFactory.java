/*
 * Single-method interface that implementations fill in to supply a DataSource.
 */
package unnamed;

public interface DataSourceFactory {
    DataSource createDataSource();
}
