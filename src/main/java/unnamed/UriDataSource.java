/*
 * Contract for a readable media source that is opened from a DataSpec and identified by a URI. It
 * adds open, close, transfer listeners and response headers to the read method of DataReader.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.DataReader;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface UriDataSource extends DataReader {

    void addTransferListener(TransferListener transferListener);

    /**
     * close declares the exceptions of the asset, content, file, HTTP and raw resource sources, so
     * such implementations can throw them directly.
     */
    void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException;

    /**
     * Sources without response headers inherit this empty map.
     */
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    Uri getUri();

    long open(DataSpec dataSpec) throws ParserException, DataSourceException, UnsupportedEncodingException;
}
