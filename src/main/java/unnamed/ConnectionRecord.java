/*
 * Mutable record of one connection's status code, URL and timestamp; the no-argument constructor
 * leaves them at zero and null.
 */
package unnamed;

import java.net.URL;

public final class ConnectionRecord {
    public int status;
    public Object url;
    public long timestamp;

    public ConnectionRecord() {}

    public ConnectionRecord(int status, URL url, long timestamp) {
        this.status = status;
        this.url = url;
        this.timestamp = timestamp;
    }
}
