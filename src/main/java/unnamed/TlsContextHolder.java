/*
 * Holds an SSLContext and a TrustManagerFactory together as one value whose references stay fixed
 * after construction.
 */
package unnamed;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class TlsContextHolder {
    public final SSLContext sslContext;
    public final TrustManagerFactory trustFactory;

    public TlsContextHolder(SSLContext sSLContext, TrustManagerFactory trustManagerFactory) {
        this.sslContext = sSLContext;
        this.trustFactory = trustManagerFactory;
    }
}
